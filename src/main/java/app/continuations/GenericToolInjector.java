package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.GenericToolActivity;
import com.velveria.carista.HiltComponentActivity;

/**
 * Injects the owner once its context becomes available. A flag on the owner limits this to one
 * run, and the generated component fills the owner as a GenericToolActivity.
 */
public final class GenericToolInjector implements OnContextAvailableListener {
    public final HiltComponentActivity owner;

    public GenericToolInjector(HiltComponentActivity hiltComponentActivity) {
        this.owner = hiltComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity hiltComponentActivity = this.owner;
        if (!hiltComponentActivity.injected) {
            // The flag is set before injecting so repeat callbacks skip it. The owner must be a
            // GenericToolActivity for the cast below.
            hiltComponentActivity.injected = true;
            ((GenericToolActivityInjector) hiltComponentActivity.generatedComponent()).inject((GenericToolActivity) hiltComponentActivity);
        }
    }
}
