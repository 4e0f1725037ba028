/*
 * Declares a single hook that takes a RegisterActivity to inject.
 */
package app.continuations;

import com.velveria.carista.RegisterActivity;

public interface RegisterInjector {
    void inject(RegisterActivity registerActivity);
}
