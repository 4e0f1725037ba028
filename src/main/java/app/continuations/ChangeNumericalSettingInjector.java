/*
 * Injects the owner once its context becomes available. The injected flag is checked and then set
 * before the generated component is asked to fill the owner as a ChangeNumericalSettingActivity.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.ChangeNumericalSettingActivity;
import com.velveria.carista.HiltViewModelFragment;

public final class ChangeNumericalSettingInjector implements OnContextAvailableListener {
    public final HiltViewModelFragment owner;

    public ChangeNumericalSettingInjector(HiltViewModelFragment hiltViewModelFragment) {
        this.owner = hiltViewModelFragment;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltViewModelFragment hiltViewModelFragment = this.owner;
        if (!hiltViewModelFragment.injected) {
            // Setting the flag first makes later context callbacks skip injection. The owner must
            // really be a ChangeNumericalSettingActivity, or the cast below throws.
            hiltViewModelFragment.injected = true;
            ((ChangeNumericalSettingListener) hiltViewModelFragment.generatedComponent()).onChangeNumericalSetting((ChangeNumericalSettingActivity) hiltViewModelFragment);
        }
    }
}
