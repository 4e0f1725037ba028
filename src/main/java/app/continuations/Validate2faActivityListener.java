/*
 * Injects a Validate2faActivity when its context becomes available, holding it as a
 * HiltInjectedActivity2. It sets the injected flag first so repeat callbacks skip injection. It
 * then casts the generated component to Validate2faInjector and passes the activity cast to
 * Validate2faActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.Validate2faActivity;

public final class Validate2faActivityListener implements OnContextAvailableListener {

        public final HiltInjectedActivity2 activity;

        public Validate2faActivityListener(HiltInjectedActivity2 hiltInjectedActivity2) {
            this.activity = hiltInjectedActivity2;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            HiltInjectedActivity2 hiltInjectedActivity2 = this.activity;
            if (!hiltInjectedActivity2.injected) {
                hiltInjectedActivity2.injected = true;
                ((Validate2faInjector) hiltInjectedActivity2.generatedComponent()).inject((Validate2faActivity) hiltInjectedActivity2);
            }
        }
    }
