package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.connect.ConnectToVehicleActivity;

/** Injects ConnectToVehicleActivity, the screen on HiltComponentActivityBaseB, once its context is available. */
public final class HiltActivityBContextListener implements OnContextAvailableListener {
    public final HiltComponentActivityBaseB<?> activity;

    public HiltActivityBContextListener(HiltComponentActivityBaseB<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ConnectToVehicleActivityInjector) activity.generatedComponent()).injectConnectToVehicleActivity((ConnectToVehicleActivity) activity);
        }
    }
}
