/*
 * Injects the owner once its context becomes available. A flag on the owner limits this to one
 * run, and the generated component fills the owner as an UnlockSettingActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.UnlockSettingActivity;

public final class UnlockSettingInjector implements OnContextAvailableListener {
    public final BaseViewModelFragment owner;

    public UnlockSettingInjector(BaseViewModelFragment baseViewModelFragment) {
        this.owner = baseViewModelFragment;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseViewModelFragment baseViewModelFragment = this.owner;
        if (!baseViewModelFragment.injected) {
            // The flag is set first so later callbacks skip this. The cast below fails unless the
            // owner is an UnlockSettingActivity.
            baseViewModelFragment.injected = true;
            ((UnlockSettingInjector2) baseViewModelFragment.generatedComponent()).inject((UnlockSettingActivity) baseViewModelFragment);
        }
    }
}
