/*
 * Injection entry point for the purchase failed screen, called through the activity component.
 */
package app.continuations;

import com.velveria.carista.PurchaseFailedActivity;

public interface PurchaseFailedActivityInjector {
    void injectPurchaseFailed(PurchaseFailedActivity activity);
}
