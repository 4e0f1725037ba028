/*
 * Wraps one of the view model's session commands, picked by kind, as a guard action. It also wraps
 * the guard condition as a Kotlin function that returns a Boolean.
 */
package app.continuations;

import com.velveria.carista.ControllerViewModel;

import app.vehicle.GuardAction;
import kotlin.jvm.functions.Function0;

/**
 * The view model's default guarded commands. Kinds 0 to 2 are the actions of stopGuard,
 * restartGuard and disconnectGuard (stop the session, stop and reconnect it, disconnect the
 * adapter); kind 3 is the default guard condition: the command runs only while no activity
 * started for a result blocks the view model.
 */
public final class ViewModelLambda implements GuardAction<Object>, Function0<Boolean> {
    public final ControllerViewModel viewModel;
    public final int kind;

    public ViewModelLambda(ControllerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run(Object value) {
        switch (kind) {
            case 0:
                viewModel.session.stop();
                break;
            case 1:
                // Stopping before connecting makes kind 1 start a fresh connection from a stopped
                // session.
                viewModel.session.stop();
                viewModel.session.connect();
                break;
            // Kind 2 and every value other than 0 and 1 land here.
            default:
                viewModel.session.disconnect();
                break;
        }
    }

    @Override
    public Boolean invoke() {
        // Ignores kind: every instance answers true exactly while isActivityBlocked is false.
        return !viewModel.isActivityBlocked;
    }
}
