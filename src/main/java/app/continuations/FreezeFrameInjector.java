/*
 * When the host activity's context becomes available, injects the host once through its generated
 * component, cast to FreezeFrameDataInjector. The host's injected flag turns later callbacks into
 * no-ops.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.FreezeFrameDataActivity;

public final class FreezeFrameInjector implements OnContextAvailableListener {

    public final HiltInjectedActivity host;

    public FreezeFrameInjector(HiltInjectedActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedActivity host = this.host;
        // The host must really be a FreezeFrameDataActivity, and its component a
        // FreezeFrameDataInjector, or the casts below throw ClassCastException.
        if (!host.injected) {
            host.injected = true;
            ((FreezeFrameDataInjector) host.generatedComponent()).injectFreezeFrameDataActivity((FreezeFrameDataActivity) host);
        }
    }
}
