/*
 * Holds the screen state as LiveData. approval starts at the checking text, and onChecked replaces
 * it, together with stateLive, once a result arrives. The screen closes either through
 * resultEvent, which the activity observes, or through the linkData command, which sends a finish
 * event. The linkData command's guard lambda always returns true.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;

/**
 * Tells whether the connected adapter may join the beta programme. stateLive is the check's
 * operation state, approval the resulting string resource.
 */
public class BetaEligibilityViewModel extends BaseViewModel {

    public final MutableLiveData<Object> resultEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> stateLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> approval = new MutableLiveData<>(R.string.beta_eligibility_checking);
    /**
     * screenState is the same LiveData object as uiStateLive, not a copy.
     */
    public final LiveData<ControllerViewModel.ScreenState> screenState = uiStateLive;
    /** Closes the screen. */
    public final app.vehicle.GuardedCommand linkData = new app.vehicle.GuardedCommand(25, () -> true, value -> finishEvents.setEvent(null));

    /** A finished check: 1 is eligible, any other state is not. */
    public final void onChecked(int state) {
        stateLive.setValue(state);
        // onChecked(1) picks the eligible text; 0, 2 or any other state picks the not-eligible
        // text.
        approval.setValue(state == 1 ? R.string.beta_eligibility_eligible : R.string.beta_eligibility_not_eligible);
    }

    public BetaEligibilityViewModel(AppSharedPreferences preferences,
            Session session,
            Log log) {
        super(preferences, session, log);
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // Returning true accepts any intent, even one without extras.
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
