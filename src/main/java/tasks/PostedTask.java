/*
 * A Runnable that, whatever its kind, casts target to ControllerActivity and value to
 * NetworkStatusManager.Status and passes the status to onNetworkStatusChanged.
 */
package tasks;

import com.velveria.carista.ControllerActivity;

import app.vehicle.NetworkStatusManager;

/**
 * A task posted to a view so that it runs on the UI thread after the current layout pass. Kind 28
 * shows a new network status on a screen (the no-internet ribbon and the status bar colour).
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public PostedTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // Precondition: target must be a ControllerActivity and value a Status or null; any other
        // type throws ClassCastException here.
        ControllerActivity<?> activity = (ControllerActivity<?>) target;
        activity.onNetworkStatusChanged((NetworkStatusManager.Status) value);
    }
}
