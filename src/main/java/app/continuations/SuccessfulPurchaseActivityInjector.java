/*
 * Declares the hook that injects a SuccessfulPurchaseActivity's dependencies.
 */
package app.continuations;

import com.velveria.carista.SuccessfulPurchaseActivity;

public interface SuccessfulPurchaseActivityInjector {
    void inject(SuccessfulPurchaseActivity successfulPurchaseActivity);
}
