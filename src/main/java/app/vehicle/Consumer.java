/*
 * Single-method callback that takes a value of type T and returns nothing.
 */
package app.vehicle;

public interface Consumer<T> {
    void accept(T value);
}
