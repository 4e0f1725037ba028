/*
 * When the host's context becomes available, injects the host once through its generated
 * component, cast to PurchaseFailedActivityInjector. The host's injected flag turns repeated
 * callbacks into no-ops.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.PurchaseFailedActivity;

public final class PurchaseFailedInjector implements OnContextAvailableListener {

    public final HiltInjectedFragment host;

    public PurchaseFailedInjector(HiltInjectedFragment host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedFragment host = this.host;
        // The host must also be a PurchaseFailedActivity, or the cast below throws
        // ClassCastException.
        if (!host.injected) {
            host.injected = true;
            ((PurchaseFailedActivityInjector) host.generatedComponent()).injectPurchaseFailed((PurchaseFailedActivity) host);
        }
    }
}
