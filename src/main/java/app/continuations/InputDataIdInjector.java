/*
 * Injects the owner once its context becomes available. A flag on the owner limits this to one
 * run, and the generated component fills the owner as an InputDataIdActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.InputDataIdActivity;

public final class InputDataIdInjector implements OnContextAvailableListener {
    public final BaseViewModelActivity owner;

    public InputDataIdInjector(BaseViewModelActivity baseViewModelActivity) {
        this.owner = baseViewModelActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseViewModelActivity baseViewModelActivity = this.owner;
        if (!baseViewModelActivity.injected) {
            // The flag is set first so later callbacks skip this. The cast below fails unless the
            // owner is an InputDataIdActivity.
            baseViewModelActivity.injected = true;
            ((InputDataIdInjector2) baseViewModelActivity.generatedComponent()).inject((InputDataIdActivity) baseViewModelActivity);
        }
    }
}
