/*
 * Declares the hook that injects a ServiceIndicatorActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.ServiceIndicatorActivity;

public interface ServiceIndicatorActivityInjectorInterface {
    void inject(ServiceIndicatorActivity serviceIndicatorActivity);
}
