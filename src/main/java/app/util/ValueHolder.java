/*
 * Wraps one final Target so it can act as a Dispatcher.Callback.
 */
package app.util;

public final class ValueHolder implements Dispatcher.Callback {
    public final Target value;

    public ValueHolder(Target value) {
        this.value = value;
    }
}
