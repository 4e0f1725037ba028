/*
 * Declares the hook that injects a GenericToolActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.GenericToolActivity;

public interface GenericToolActivityInjector {
    void inject(GenericToolActivity genericToolActivity);
}
