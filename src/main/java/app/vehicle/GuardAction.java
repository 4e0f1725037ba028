/*
 * A single-method callback that takes one typed value and is run by a guarded command.
 */
package app.vehicle;

/**
 * A view-model action that runs on its argument once its guard lets it through.
 */
public interface GuardAction<T> {
    void run(T value);
}
