/*
 * Creates the single AdaptyBillingService on first request and keeps it in
 * Dependencies.billingService, using double-checked locking on the AdaptyBillingService class.
 */
package billing;

import android.content.Context;

import config.BillingConfig;

import di.Dependencies;

public final class BillingProvider {

    static {
        // Reading OperationState.CONFIG makes that interface initialize together with this class.
        BillingConfig billingConfig = OperationState.CONFIG;
    }

    public static AdaptyBillingService getInstance(Context appContext) {
        if (Dependencies.billingService == null) {
            synchronized (AdaptyBillingService.class) {
                if (Dependencies.billingService == null) {
                    Dependencies.billingService = new AdaptyBillingService(appContext);
                }
            }
        }
        return Dependencies.billingService;
    }
}
