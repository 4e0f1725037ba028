/*
 * Runs member injection for a ChangeTextSettingActivity once a context is available, using the
 * Hilt component of the HiltViewModelDialog it holds. The injected flag is set before injecting,
 * so a repeated callback does nothing. The dialog must really be a ChangeTextSettingActivity, or
 * the cast throws ClassCastException.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.ChangeTextSettingActivity;
import com.velveria.carista.HiltViewModelDialog;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChangeTextSettingInjector implements OnContextAvailableListener {
    public final HiltViewModelDialog activity;

    public ChangeTextSettingInjector(HiltViewModelDialog hiltViewModelDialog) {
        this.activity = hiltViewModelDialog;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltViewModelDialog hiltViewModelDialog = this.activity;
        if (!hiltViewModelDialog.injected) {
            hiltViewModelDialog.injected = true;
            ((ChangeTextSettingActivityInjector) hiltViewModelDialog.generatedComponent()).inject((ChangeTextSettingActivity) hiltViewModelDialog);
        }
    }
}
