/*
 * Injects a debug-info activity's dependencies the first time its context becomes available. On
 * callback the listener checks and sets the activity's injected flag, so repeat callbacks do
 * nothing. It then casts the generated component to DebugInfoCallback and calls collectDebugInfo
 * with the activity cast to CollectDebugInfoActivity; any other subclass fails that cast.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.CollectDebugInfoActivity;
import com.velveria.carista.HiltViewModelActivity2;

public final class CollectDebugInfoInjector implements OnContextAvailableListener {
        public final HiltViewModelActivity2 activity;

        public CollectDebugInfoInjector(HiltViewModelActivity2 hiltViewModelActivity2) {
            this.activity = hiltViewModelActivity2;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            HiltViewModelActivity2 hiltViewModelActivity2 = this.activity;
            if (!hiltViewModelActivity2.injected) {
                hiltViewModelActivity2.injected = true;
                ((DebugInfoCallback) hiltViewModelActivity2.generatedComponent()).collectDebugInfo((CollectDebugInfoActivity) hiltViewModelActivity2);
            }
        }
    }
