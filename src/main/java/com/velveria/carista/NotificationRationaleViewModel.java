/*
 * A view model that accepts any intent and keeps PermissionPreferences for the permission screen.
 * Its State wraps one operation rich state for display.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.PermissionPreferences;

/**
 * Explains why the app asks for the notification permission, and remembers that it was shown.
 */
public class NotificationRationaleViewModel extends BaseViewModel {

    public final PermissionPreferences permissionPreferences;

    public NotificationRationaleViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            PermissionPreferences permissionPreferences) {
        super(preferences, session, log);
        this.permissionPreferences = permissionPreferences;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // Always true; any intent opens the screen.
        return true;
    }

    /** The state of the attached operation, as the screen shows it. */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public State(Operation.RichState state) {
            // Stored as given; a null rich state is not rejected.
            this.state = state;
        }
    }
}
