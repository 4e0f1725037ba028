/*
 * Pairs a value with an atomic consumed flag that starts false, so a caller can flip the flag
 * atomically when taking the value.
 */
package app.vehicle;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsumableValue<T> {
    public final T value;
    public final AtomicBoolean consumed;

    public ConsumableValue(T value) {
        this.value = value;
        this.consumed = new AtomicBoolean(false);
    }
}
