package app.continuations;

import com.velveria.carista.ControllerActivity;

import app.vehicle.NetworkStatusManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.PostedTask;

/**
 * The network status handler of a screen (NavigationHandler kind 3 on its own, so that
 * ControllerActivity does not need the whole multi-screen handler): each new status is posted to
 * the content container so the change runs on the UI thread after the current layout pass.
 */
public final class NetworkStatusHandler implements Function1<NetworkStatusManager.Status, Unit> {
    public final ControllerActivity<?> activity;

    public NetworkStatusHandler(ControllerActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(NetworkStatusManager.Status change) {
        activity.contentContainer.post(new PostedTask(28, activity, change));
        return Unit.INSTANCE;
    }
}
