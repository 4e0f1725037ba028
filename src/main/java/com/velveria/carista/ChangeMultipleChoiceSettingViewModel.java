/*
 * Holds the editing state for a setting whose value is picked from a list of choices.
 * initFromIntent loads the setting through loadFromIntent and keeps the bytes as read as the width
 * for every new value. It may re-attach a change that is still running, then publishes a first
 * State and, when a previous operation exists, starts the protection check. Each later callback
 * copies the current State with one part replaced, and does nothing while no State exists yet.
 * selectValue writes the chosen number into new bytes, and State turns those bytes back into its
 * one selected choice through toLong.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.model.MultipleChoiceInterpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.api.response.SfdStatusResponse;
import app.vehicle.AppRepository;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.vehicle.ResourceManager;
import auth.AuthRepository;
import billing.OperationState;
import app.dialog.DialogSpec;

/**
 * Changes a setting whose value is one of a list of named choices. The chosen value replaces the
 * low-order bytes of the setting's value (see ChangeMultipleChoiceSettingSubscriber).
 */
public class ChangeMultipleChoiceSettingViewModel
        extends ChangeSettingViewModel<ChangeMultipleChoiceSettingViewModel.State> {

    // Set by ViewModelModule.injectChangeMultipleChoiceSettingViewModel after construction.
    public AuthRepository authRepository;
    public ResourceManager resourceManager;

    /**
     * Kept here as well as passed to the base class, so getConnectionState can read the connection
     * LiveData.
     */
    public final OperationState operationState;
    /** The setting's value as read, the width every new choice is cut to. */
    public byte[] valueBytes;
    /** The screen state, under the names the binding, the adapter and the subscriber read. */
    public final MutableLiveData<State> stateData = contentLiveData;
    /**
     * Both names point to the same LiveData as contentLiveData, so a value set through one is seen
     * through all three.
     */
    public final MutableLiveData<State> state = contentLiveData;

    public ChangeMultipleChoiceSettingViewModel(AppSharedPreferences preferences, Session session, Log log,
                                                OperationState operationState, IntentCreator intentCreator,
                                                NetworkStatusManager networkStatus) {
        super(preferences, session, log, operationState, intentCreator, networkStatus);
        this.operationState = operationState;
    }

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    /**
     * True only once initFromIntent or updateState has set a State.
     */
    public final boolean isReady() {
        return contentLiveData.getValue() != null;
    }

    public final void updateState(State newState) {
        contentLiveData.setValue(newState);
    }

    /** Takes the chosen value, cut to the width of the setting's value. */
    public final void selectValue(long value) {
        // Before the first State exists a selection is dropped.
        State s = contentLiveData.getValue();
        if (s == null) {
            return;
        }
        // The number is written big-endian into exactly as many bytes as were read, and any higher
        // bytes are lost. For example, with two bytes, 0x10203 gives bytes[1] = 0x03, then 0x102
        // gives bytes[0] = 0x02, so the result is {0x02, 0x03}.
        byte[] bytes = new byte[valueBytes.length];
        for (int i = bytes.length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        // Only newValue changes, and the value as read stays in originalValue.
        updateState(new State(s.operationResult, s.setting, s.originalValue, bytes, s.readOnly, s.okOnly,
                s.unlockable, s.disclaimer, s.dialogSpec, s.flag));
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        // When loading fails no State is published, so isReady stays false.
        if (!loadFromIntent(intent, savedState)) {
            return false;
        }
        // The base class reads the repository under this name.
        settingsRepository = authRepository;
        // This is the same array as oldValue, not a copy, so its length fixes the width used by
        // selectValue.
        valueBytes = oldValue;
        // A change that is still running (opened from its notification) is followed again.
        if (intent.hasExtra("operation")) {
            attachOperationFromIntent(intent, savedState);
        }
        // The first State has the new value equal to the old one. The connection result may be
        // null if the LiveData has no value yet. unlockable is true only when a previous operation
        // reports this setting as protected.
        updateState(new State(getConnectionState().getValue(), setting, oldValue, oldValue,
                false, false, previousOperation != null && previousOperation.isSfdProtected(setting), null, null, false));
        // A protected setting asks the server whether it is unlocked for this account.
        if (previousOperation != null) {
            checkSfdProtection();
        }
        return true;
    }

    @Override
    public void onOperationResult(OperationState.ConnectionState result) {
        // Replaces only the operation result and keeps every other field.
        State s = contentLiveData.getValue();
        if (s != null) {
            updateState(new State(result, s.setting, s.originalValue, s.newValue, s.readOnly, s.okOnly,
                    s.unlockable, s.disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void dismissProgress() {
        setLoading(false);
    }

    @Override
    public void onSettingUnlocked(SfdStatusResponse disclaimer) {
        // unlockable becomes true only when a disclaimer came back and is not yet activated. A
        // null disclaimer gives false.
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            updateState(new State(s.operationResult, s.setting, s.originalValue, s.newValue, s.readOnly, s.okOnly,
                    disclaimer != null && !disclaimer.isActivated(), disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void onSfdUnlockRequired() {
        // The server demands an unlock, so unlockable is forced to true whatever it was.
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            updateState(new State(s.operationResult, s.setting, s.originalValue, s.newValue, s.readOnly, s.okOnly,
                    true, s.disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void onDialogSpec(DialogSpec spec) {
        // Stores the dialog to show and keeps the rest of the state.
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            updateState(new State(s.operationResult, s.setting, s.originalValue, s.newValue, s.readOnly, s.okOnly,
                    s.unlockable, s.disclaimer, spec, s.flag));
        }
    }

    /** The value of the setting as one number (big-endian, at most 8 bytes). */
    public static long toLong(byte[] value) {
        // Each byte shifts the sum up 8 bits. For example, {0x01, 0xFF} gives 1, then (1 << 8) |
        // 0xFF = 511. The & 0xFF stops a negative byte from setting all the high bits. An empty
        // array gives 0.
        long result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    public static final class State extends ChangeSettingViewModel.ChangeSettingState<MultipleChoiceInterpretation> {
        public final byte[] originalValue;
        /** The choices that are selected now (one: the value's choice). */
        public final List<Long> enabledValues = new ArrayList<>();

        public State(OperationState.ConnectionState operationResult, Setting setting, byte[] originalValue,
                     byte[] newValue, boolean readOnly, boolean okOnly, boolean unlockable,
                     SfdStatusResponse disclaimer, DialogSpec dialogSpec, boolean flag) {
            super(operationResult, setting, originalValue, newValue, readOnly, okOnly, unlockable, disclaimer, dialogSpec, flag);
            this.originalValue = originalValue;
            // The single selected choice is always derived from newValue, so it follows every
            // selectValue.
            enabledValues.add(toLong(newValue));
        }
    }
}
