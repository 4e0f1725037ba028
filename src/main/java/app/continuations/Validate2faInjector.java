/*
 * Declares a single hook that takes a Validate2faActivity to inject.
 */
package app.continuations;

import com.velveria.carista.Validate2faActivity;

public interface Validate2faInjector {
    void inject(Validate2faActivity validate2faActivity);
}
