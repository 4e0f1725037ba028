/*
 * Injects a LiveDataActivity when its HiltBaseActivity context becomes available. On callback it
 * sets the activity's injected flag so later callbacks skip injection. It then casts the generated
 * component to LiveDataActivityInjector2 and calls injectLiveDataActivity with the activity cast
 * to LiveDataActivity, which fails for any other subclass.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.HiltBaseActivity;
import com.velveria.carista.LiveDataActivity;

public final class LiveDataActivityInjector implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public LiveDataActivityInjector(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        if (!hiltBaseActivity.injected) {
            hiltBaseActivity.injected = true;
            ((LiveDataActivityInjector2) hiltBaseActivity.generatedComponent()).injectLiveDataActivity((LiveDataActivity) hiltBaseActivity);
        }
    }
}
