/*
 * Injects a ConfirmVehicleActivity when its context becomes available, as the listener
 * ConfirmVehicleBaseActivity registers in its constructor. On callback it sets the activity's
 * injected flag so later callbacks do nothing. It then casts the lazily built generated component
 * to ConfirmVehicleActivityInjector and passes the activity cast to ConfirmVehicleActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.ConfirmVehicleActivity;

public final class ConfirmVehicleActivityInjector2 implements OnContextAvailableListener {
        public final ConfirmVehicleBaseActivity activity;

        public ConfirmVehicleActivityInjector2(ConfirmVehicleBaseActivity confirmVehicleBaseActivity) {
            this.activity = confirmVehicleBaseActivity;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            ConfirmVehicleBaseActivity confirmVehicleBaseActivity = this.activity;
            if (!confirmVehicleBaseActivity.injected) {
                confirmVehicleBaseActivity.injected = true;
                ((ConfirmVehicleActivityInjector) confirmVehicleBaseActivity.generatedComponent()).inject((ConfirmVehicleActivity) confirmVehicleBaseActivity);
            }
        }
    }
