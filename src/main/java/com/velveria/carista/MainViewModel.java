/*
 * Follows the connect operation that opened the home screen and drives its menu. initFromIntent
 * attaches to that operation and keeps it as connectOperation. onOperationState publishes each
 * state, stops loading when it finishes, and on success adds the vehicle to the user sync and
 * starts the identify flow once. The five buttons are GuardedCommands that share one guard.
 * operationStarted blocks them until onActivityResumed clears it again.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velveria.carista.connect.ConnectToVehicleActivity;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.continuations.MainMenuClickListener;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.VehicleInfoRepository;
import billing.OperationState;
import navigation.ActivityLauncher;
import promo.RemoteConfig;

/**
 * The vehicle home. It follows the connect operation (ReadVehIdOperation) that opened it, shows
 * the vehicle's VIN and voltage, and its five buttons start the tools (MainMenuClickListener):
 * trouble codes, settings, service tools, live data and the menu.
 */
public class MainViewModel extends OperationViewModel<MainViewModel.MainViewState> {

    public final OperationState operationState;
    public final VehicleInfoRepository vehicleInfoRepository;
    public final RemoteConfig remoteConfig;
    /** Starts the tools' operations in the communication service. */
    public final Session operationLauncher;
    /** The operation that connected to the vehicle; every tool's operation builds on it. */
    public Operation<?> connectOperation;
    /** Set when a tool was started from here, cleared when the screen is shown again. */
    public boolean operationStarted;
    /** Set once the identify flow (ConnectToVehicleActivity) was started for the connected vehicle. */
    public boolean identifyStarted;

    /**
     * Types 0 to 4 select what MainMenuClickListener does for each button.
     */
    public final app.vehicle.GuardedCommand firstButtonState = menuButton(0);
    public final app.vehicle.GuardedCommand secondButtonState = menuButton(1);
    public final app.vehicle.GuardedCommand thirdButtonState = menuButton(2);
    public final app.vehicle.GuardedCommand fourthButtonState = menuButton(3);
    public final app.vehicle.GuardedCommand fifthButtonState = menuButton(4);

    public MainViewModel(AppSharedPreferences preferences, Session session, Log log,
                         OperationState operationState, IntentCreator intentCreator,
                         VehicleInfoRepository vehicleInfoRepository, RemoteConfig remoteConfig) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
        this.vehicleInfoRepository = vehicleInfoRepository;
        this.remoteConfig = remoteConfig;
        this.operationLauncher = session;
    }

    private app.vehicle.GuardedCommand menuButton(int type) {
        // A button works only after the connect operation is attached and while no tool is marked
        // as started.
        return new app.vehicle.GuardedCommand(25, () -> connectOperation != null && !operationStarted,
                value -> new MainMenuClickListener(this, type).accept(value));
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // Without an operation to attach, the screen does not open and connectOperation stays
        // null, so every button stays disabled.
        if (!attachOperationFromIntent(intent, savedState)) {
            return false;
        }
        connectOperation = getAttachedOperation();
        return true;
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        // Published for every state, before the success handling below.
        setContent(new MainViewState(richState));
        // The vehicle that the connection identified, with its chassis and protocol, joins the synced user profile.
        if (state == State.SUCCESS) usersync.UserSync.addVehicle(richState.general.chassisId, richState.general.manufacturerSpecificProtocol);
        // Any finished state, success or error, ends the loading indicator.
        if (State.isFinished(state)) {
            setLoading(false);
        }
        // Connected with the vehicle's identity: the identify flow names, confirms or selects it and makes it current.
        if (state == State.SUCCESS && (richState.general.vin != null || richState.general.libraryId != null) && !identifyStarted) {
            identifyStarted = true;
            // The result comes back under REQUEST_IDENTIFY; the protocol goes through
            // toNullableString, so a missing protocol becomes a null extra.
            activityResults.setEvent(new StartActivityEvent(REQUEST_IDENTIFY, intentCreator.create(ConnectToVehicleActivity.class)
                    .putExtra("vin", richState.general.vin).putExtra("chassisId", richState.general.chassisId)
                    .putExtra("libraryId", richState.general.libraryId).putExtra("suggestedName", richState.general.suggestedName)
                    .putExtra("protocol", VehicleProtocol.toNullableString(richState.general.manufacturerSpecificProtocol))));
        }
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        // Back from a tool: the menu can start the next one.
        operationStarted = false;
        setLoading(false);
    }

    public final void trackFeatureTap(String feature) {
        log.d("Main menu feature tapped: " + feature);
    }

    /** True when the billing state reports a paid (pro) account. */
    public final boolean hasProAccess() {
        OperationState.ConnectionState state = operationState.getState().getValue();
        // No billing state yet counts as no pro access.
        return state != null && state.premium;
    }

    /** The fifth button opens the app menu. */
    public final void onMenuActionRequested() {
        // Built from the application context; the false flag is passed to ActivityLauncher
        // together with the view model's navigation events.
        ActivityLauncher.launch(new Intent(App.appContext, MoreActivity.class), false, navigationEvents);
    }

    /**
     * The request code that the identify screen's result returns with.
     */
    public static final int REQUEST_IDENTIFY = 3000;

    public static final class MainViewState implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public MainViewState(Operation.RichState state) {
            this.state = state;
        }
    }
}
