/*
 * Declares the hook through which the App object receives its dependencies.
 */
package app.continuations;

import com.velveria.carista.App;

public interface AppInjector {
    void inject(App app);
}
