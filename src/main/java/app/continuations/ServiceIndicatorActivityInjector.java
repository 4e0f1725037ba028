package app.continuations;

import android.content.Context;

import com.velveria.carista.BaseHiltFragment;
import com.velveria.carista.ServiceIndicatorActivity;

/**
 * Runs the service-indicator injection once the context is available on the hosting instance.
 */
public final class ServiceIndicatorActivityInjector implements e.b_2 {
        public final BaseHiltFragment activity;

        public ServiceIndicatorActivityInjector(BaseHiltFragment hiltFragment) {
            this.activity = hiltFragment;
        }

        @Override // e.b_2
        public final void a(Context context) {
            BaseHiltFragment hiltFragment = this.activity;
            // The flag check keeps a repeated context callback from injecting a second time.
            if (!hiltFragment.injected) {
                hiltFragment.injected = true;
                ((ServiceIndicatorActivityInjectorInterface) hiltFragment.b()).inject((ServiceIndicatorActivity) hiltFragment);
            }
        }
    }
