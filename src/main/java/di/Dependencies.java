package di;

import android.content.Context;

import billing.AdaptyBillingService;
import dagger.hilt.android.EntryPointAccessors;

/**
 * Process-wide dependencies outside the injection graph: the single billing service
 * (BillingProvider), and entry points of the application component.
 */
public final class Dependencies {
    public static AdaptyBillingService billingService;

    private Dependencies() {
    }

    public static <T> T fromApplication(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
