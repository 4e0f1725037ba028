/*
 * Declares the hook that injects an EmissionTestsActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.EmissionTestsActivity;

public interface EmissionTestsActivityInjector {
    void inject(EmissionTestsActivity emissionTestsActivity);
}
