/*
 * Declares the hook that injects a RestoreActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.RestoreActivity;

public interface RestoreActivityInjector {
    void inject(RestoreActivity restoreActivity);
}
