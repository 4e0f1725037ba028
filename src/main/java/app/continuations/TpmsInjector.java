/*
 * Injects the owner once its context becomes available. A flag on the owner limits this to one
 * run, and the generated component fills the owner as a TpmsActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.BaseViewModelActivity;
import com.velveria.carista.TpmsActivity;

public final class TpmsInjector implements OnContextAvailableListener {
    public final BaseViewModelActivity owner;

    public TpmsInjector(BaseViewModelActivity baseTpmsActivity) {
        this.owner = baseTpmsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseViewModelActivity baseTpmsActivity = this.owner;
        if (!baseTpmsActivity.injected) {
            // The flag is set first so later callbacks skip this. The cast below fails unless the
            // owner is a TpmsActivity.
            baseTpmsActivity.injected = true;
            ((TpmsActivityCallback) baseTpmsActivity.generatedComponent()).onTpmsActivity((TpmsActivity) baseTpmsActivity);
        }
    }
}
