/*
 * Injects an UpsellAdapterActivity when its context becomes available, as the listener
 * UpsellAdapterBaseActivity registers in its constructor. The injected flag is set first so repeat
 * callbacks skip injection. The generated component is then cast to UpsellAdapterActivityInjector,
 * and injectUpsellAdapter is called with the activity cast to UpsellAdapterActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.UpsellAdapterActivity;

public final class UpsellAdapterActivityInjector2 implements OnContextAvailableListener {
        public final UpsellAdapterBaseActivity activity;

        public UpsellAdapterActivityInjector2(UpsellAdapterBaseActivity upsellAdapterBaseActivity) {
            this.activity = upsellAdapterBaseActivity;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            UpsellAdapterBaseActivity upsellAdapterBaseActivity = this.activity;
            if (!upsellAdapterBaseActivity.injected) {
                upsellAdapterBaseActivity.injected = true;
                ((UpsellAdapterActivityInjector) upsellAdapterBaseActivity.generatedComponent()).injectUpsellAdapter((UpsellAdapterActivity) upsellAdapterBaseActivity);
            }
        }
    }
