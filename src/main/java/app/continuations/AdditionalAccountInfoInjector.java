/*
 * Declares a single hook that takes an AdditionalAccountInfoActivity to inject.
 */
package app.continuations;

import com.velveria.carista.AdditionalAccountInfoActivity;

public interface AdditionalAccountInfoInjector {
    void inject(AdditionalAccountInfoActivity additionalAccountInfoActivity);
}
