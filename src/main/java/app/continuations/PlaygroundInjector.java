/*
 * Injects the playground activity once its context is available, passing it to the component from
 * generatedComponent cast to PlaygroundActivityInjector.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.InjectedViewModelFragment;
import com.velveria.carista.PlaygroundActivity;

public final class PlaygroundInjector implements OnContextAvailableListener {
    public final InjectedViewModelFragment activity;

    public PlaygroundInjector(InjectedViewModelFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag makes repeat context events a no-op; it is set before injecting, so a
        // failed inject is not retried.
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((PlaygroundActivityInjector) activity.generatedComponent()).inject((PlaygroundActivity) activity);
    }
}
