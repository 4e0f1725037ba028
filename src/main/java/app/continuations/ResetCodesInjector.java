/*
 * Injects the owning dialog once its context becomes available. A flag on the owner limits this to
 * one run, and the generated component fills the owner as a ResetCodesActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.InjectedViewModelDialog;
import com.velveria.carista.ResetCodesActivity;

public final class ResetCodesInjector implements OnContextAvailableListener {
    public final InjectedViewModelDialog owner;

    public ResetCodesInjector(InjectedViewModelDialog injectedViewModelDialog) {
        this.owner = injectedViewModelDialog;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedViewModelDialog injectedViewModelDialog = this.owner;
        if (!injectedViewModelDialog.injected) {
            // The flag is set before injecting so repeat callbacks skip it. The owner must be a
            // ResetCodesActivity for the cast below.
            injectedViewModelDialog.injected = true;
            ((ResetCodesInjector2) injectedViewModelDialog.generatedComponent()).injectActivity((ResetCodesActivity) injectedViewModelDialog);
        }
    }
}
