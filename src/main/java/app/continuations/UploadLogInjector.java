/*
 * Injects an UploadLogActivity on the first available context, through the HiltBaseActivity2's
 * generated component. The injected flag is set before injecting, so repeated callbacks do
 * nothing. Casting to UploadLogActivity and UploadLogActivityInjector throws if either type does
 * not match.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.UploadLogActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class UploadLogInjector implements OnContextAvailableListener {
    public final HiltBaseActivity2 activity;

    public UploadLogInjector(HiltBaseActivity2 hiltBaseActivity2) {
        this.activity = hiltBaseActivity2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity2 hiltBaseActivity2 = this.activity;
        if (!hiltBaseActivity2.injected) {
            hiltBaseActivity2.injected = true;
            ((UploadLogActivityInjector) hiltBaseActivity2.generatedComponent()).inject((UploadLogActivity) hiltBaseActivity2);
        }
    }
}
