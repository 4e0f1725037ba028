/*
 * Declares a single hook that takes a BaseDoorLockActivity from this package to inject.
 */
package app.continuations;

public interface BaseDoorLockActivityInjector {
    void inject(BaseDoorLockActivity baseDoorLockActivity);
}
