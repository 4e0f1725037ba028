/*
 * Declares the hook that injects a RawValuesActivityBase's dependencies.
 */
package app.continuations;

public interface ViewInjector {
    void inject(RawValuesActivityBase rawValuesActivityBase);
}
