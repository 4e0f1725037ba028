/*
 * Passes its dependencies on to BaseViewModel and accepts any launch intent; the feature itself is
 * read by the activity. State wraps an operation's rich state in the form that OperationViewModel
 * screens use.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;

/**
 * Shows what a tool does before it is used; its button connects (ReadVehIdOperation) and opens
 * MainActivity (see FeatureDetailsBinding2).
 */
public class FeatureDetailsViewModel extends BaseViewModel {

    public FeatureDetailsViewModel(AppSharedPreferences preferences,
            Session session,
            Log log) {
        super(preferences, session, log);
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // Nothing is read from the intent, and true is returned whatever it holds.
        return true;
    }

    /** The state of the attached operation, as the screen shows it. */
    public static final class State implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;

        public State(Operation.RichState state) {
            this.state = state;
        }
    }
}
