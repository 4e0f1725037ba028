package app.continuations;

import android.content.Context;

import com.velveria.carista.PurchaseFailedActivity;

public final class PurchaseFailedInjector implements e.b_2 {

    public final HiltInjectedFragment host;

    public PurchaseFailedInjector(HiltInjectedFragment host) {
        this.host = host;
    }

    @Override
    public final void a(Context context) {
        HiltInjectedFragment host = this.host;
        // The injected flag makes repeated context callbacks inject only once; it is set before
        // injecting.
        if (!host.injected) {
            host.injected = true;
            ((PurchaseFailedActivityInjector) host.b()).inject((PurchaseFailedActivity) host);
        }
    }
}
