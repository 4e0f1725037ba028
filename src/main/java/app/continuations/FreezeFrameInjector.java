package app.continuations;

import android.content.Context;

import com.velveria.carista.FreezeFrameDataActivity;

public final class FreezeFrameInjector implements e.b_2 {

    public final HiltInjectedActivity host;

    public FreezeFrameInjector(HiltInjectedActivity host) {
        this.host = host;
    }

    @Override
    public final void a(Context context) {
        HiltInjectedActivity host = this.host;
        // The injected flag makes repeated context callbacks inject only once; it is set before
        // injecting.
        if (!host.injected) {
            host.injected = true;
            ((FreezeFrameDataActivityInjector) host.b()).inject((FreezeFrameDataActivity) host);
        }
    }
}
