/*
 * Injects a ServiceIndicatorActivity when its context becomes available, holding it through its
 * BaseHiltFragment type. On callback it sets the injected flag so later callbacks skip injection.
 * It then casts the generated component to ServiceIndicatorActivityInjectorInterface and passes
 * the object cast to ServiceIndicatorActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.BaseHiltFragment;
import com.velveria.carista.ServiceIndicatorActivity;

public final class ServiceIndicatorActivityInjector implements OnContextAvailableListener {
        public final BaseHiltFragment activity;

        public ServiceIndicatorActivityInjector(BaseHiltFragment hiltFragment) {
            this.activity = hiltFragment;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            BaseHiltFragment hiltFragment = this.activity;
            if (!hiltFragment.injected) {
                hiltFragment.injected = true;
                ((ServiceIndicatorActivityInjectorInterface) hiltFragment.generatedComponent()).inject((ServiceIndicatorActivity) hiltFragment);
            }
        }
    }
