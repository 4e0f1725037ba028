package common;

/**
 * Wraps a value that may be null, so that a LiveData can tell "no error" (a holder of null) from
 * no value set yet. The text setting screen keeps its validation error (a string resource id) in it.
 */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
