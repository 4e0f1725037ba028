/*
 * Injects a multiple-choice setting activity once, when its context first becomes available, using
 * the holder's activity component.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.ChangeMultipleChoiceSettingActivity;
import com.velveria.carista.HiltViewModelActivity;

public final class ChangeMultipleChoiceContextListener implements OnContextAvailableListener {
    public final HiltViewModelActivity holder;

    public ChangeMultipleChoiceContextListener(HiltViewModelActivity activity) {
        this.holder = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltViewModelActivity activity = this.holder;
        // The flag lives on the activity, so a second callback skips injection; the cast requires
        // the holder to be a ChangeMultipleChoiceSettingActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ChangeMultipleChoiceSettingInjector)activity.generatedComponent()).inject((ChangeMultipleChoiceSettingActivity)activity);
        }

    }
}
