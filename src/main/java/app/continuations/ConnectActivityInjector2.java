/*
 * Injects the connect activity once, when its context becomes available.
 * HiltInjectedComponentActivity registers this listener in its constructor. On the first callback
 * it sets the injected flag, casts the generated component to ConnectActivityInjector and passes
 * the activity, cast to ConnectActivity, to injectConnect.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.ConnectActivity;

public final class ConnectActivityInjector2 implements OnContextAvailableListener {
    public final HiltInjectedComponentActivity activity;

    public ConnectActivityInjector2(HiltInjectedComponentActivity hiltInjectedComponentActivity) {
        this.activity = hiltInjectedComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInjectedComponentActivity hiltInjectedComponentActivity = this.activity;
        if (!hiltInjectedComponentActivity.injected) {
            // The flag is set first, so later callbacks on the same instance skip injection.
            hiltInjectedComponentActivity.injected = true;
            ((ConnectActivityInjector) hiltInjectedComponentActivity.generatedComponent()).injectConnect((ConnectActivity) hiltInjectedComponentActivity);
        }
    }
}
