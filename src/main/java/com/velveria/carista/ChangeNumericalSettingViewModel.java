/*
 * Edits a numerical setting whose number sits in the bits picked by its interpretation's bitmask
 * and offset. initFromIntent loads the setting, may re-attach a running change, and publishes the
 * first State through setState. Every later change goes through setState as well, so state and
 * uiState always move together. updateValue writes a new number into the selected bits of the old
 * value, leaves the other bits alone, and builds a State. The State reads the number and its upper
 * bound back out of the new bytes.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.api.response.SfdStatusResponse;
import app.continuations.ChangeNumericalSettingConsumer;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.vehicle.ResourceManager;
import auth.AuthRepository;
import billing.OperationState;
import app.dialog.DialogSpec;

/**
 * Changes a numerical setting. The number is the raw value in the setting's bits; a number below
 * 0 or above what the bits can hold is refused.
 */
public class ChangeNumericalSettingViewModel
        extends ChangeSettingViewModel<ChangeNumericalSettingViewModel.State> {

    // Set by ViewModelModule.injectChangeNumericalSettingViewModel after construction.
    public AuthRepository authRepository;
    public ResourceManager resourceManager;

    public final OperationState operationState;
    public final MutableLiveData<State> state = contentLiveData;
    /**
     * Set only in setState, which derives it from each new State's progress and max.
     */
    public final MutableLiveData<UiState> uiState = new MutableLiveData<>();

    /**
     * Each step button runs a ChangeNumericalSettingConsumer, kind 3 here and kind 2 below, and
     * only while isReady holds.
     */
    public final app.vehicle.GuardedCommand onIncreaseClicked =
            new app.vehicle.GuardedCommand(25, () -> isReady(), v -> new ChangeNumericalSettingConsumer(this, 3).accept(null));
    public final app.vehicle.GuardedCommand onDecreaseClicked =
            new app.vehicle.GuardedCommand(25, () -> isReady(), v -> new ChangeNumericalSettingConsumer(this, 2).accept(null));

    public ChangeNumericalSettingViewModel(AppSharedPreferences preferences, Session session, Log log,
                                           OperationState operationState, IntentCreator intentCreator,
                                           NetworkStatusManager networkStatus) {
        super(preferences, session, log, operationState, intentCreator, networkStatus);
        this.operationState = operationState;
    }

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return operationState.getState();
    }

    public final boolean isReady() {
        return contentLiveData.getValue() != null;
    }

    /** Takes a new raw number; false when it is out of range and so refused. */
    public final boolean updateValue(int value) {
        State s = contentLiveData.getValue();
        // The range comes from the current State. For example, with bitmask 0xF0 and offset 4, max
        // is 15, so 16 or -1 is refused and the state stays as it was.
        if (s == null || value < 0 || value > s.max) {
            return false;
        }
        NumericalInterpretation interp = s.interpretation;
        // Starts from the value as read, not from the last edit, so bits outside the mask always
        // keep their read values.
        long old = ChangeMultipleChoiceSettingViewModel.toLong(s.oldValue);
        // For example, with old 0x1234, bitmask 0xF0, offset 4 and value 7: 0x1234 & ~0xF0 =
        // 0x1204, and (7 << 4) & 0xF0 = 0x70, so the result is 0x1274. The long cast keeps shifts
        // of 32 bits or more from wrapping in int.
        long updated = (old & ~interp.bitmask) | (((long) value << interp.offsetBits) & interp.bitmask);
        // The result is written big-endian into as many bytes as were read, the same way as
        // selectValue.
        byte[] bytes = new byte[s.oldValue.length];
        for (int i = bytes.length - 1; i >= 0; i--) {
            bytes[i] = (byte) updated;
            updated >>>= 8;
        }
        setState(new State(s.operationResult, s.setting, s.oldValue, bytes, s.readOnly, s.okOnly,
                s.unlockable, s.disclaimer, s.dialogSpec, s.flag));
        return true;
    }

    public final void setState(State newState) {
        contentLiveData.setValue(newState);
        // uiState is always rebuilt from the State just set, so the step controls never show
        // values from an older state.
        uiState.setValue(new UiState(newState.progress, newState.max));
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        if (!loadFromIntent(intent, savedState)) {
            return false;
        }
        // The base class reads the repository under this name.
        settingsRepository = authRepository;
        // Only an intent carrying an operation re-attaches a running change.
        if (intent.hasExtra("operation")) {
            attachOperationFromIntent(intent, savedState);
        }
        // The first State keeps the read value as both old and new, so progress starts at the
        // current raw number.
        setState(new State(getConnectionState().getValue(), setting, oldValue, oldValue,
                false, false, previousOperation != null && previousOperation.isSfdProtected(setting), null, null, false));
        // A protected setting asks the server whether it is unlocked for this account.
        if (previousOperation != null) {
            checkSfdProtection();
        }
        return true;
    }

    @Override
    public void onOperationResult(OperationState.ConnectionState result) {
        State s = contentLiveData.getValue();
        if (s != null) {
            // The callbacks below also go through setState, so uiState is refreshed along with
            // each one.
            setState(new State(result, s.setting, s.oldValue, s.newValue, s.readOnly, s.okOnly,
                    s.unlockable, s.disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void dismissProgress() {
        setLoading(false);
    }

    @Override
    public void onSettingUnlocked(SfdStatusResponse disclaimer) {
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            setState(new State(s.operationResult, s.setting, s.oldValue, s.newValue, s.readOnly, s.okOnly,
                    disclaimer != null && !disclaimer.isActivated(), disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void onSfdUnlockRequired() {
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            setState(new State(s.operationResult, s.setting, s.oldValue, s.newValue, s.readOnly, s.okOnly,
                    true, s.disclaimer, s.dialogSpec, s.flag));
        }
    }

    @Override
    public void onDialogSpec(DialogSpec spec) {
        setLoading(false);
        State s = contentLiveData.getValue();
        if (s != null) {
            setState(new State(s.operationResult, s.setting, s.oldValue, s.newValue, s.readOnly, s.okOnly,
                    s.unlockable, s.disclaimer, spec, s.flag));
        }
    }

    public static final class State extends ChangeSettingViewModel.ChangeSettingState<NumericalInterpretation> {
        /** The raw number of the new value, and the highest number the setting's bits hold. */
        public final int progress;
        public final int max;
        /**
         * The same array as newValue.
         */
        public final byte[] value;

        public State(OperationState.ConnectionState operationResult, Setting setting, byte[] oldValue,
                     byte[] newValue, boolean readOnly, boolean okOnly, boolean unlockable,
                     SfdStatusResponse disclaimer, DialogSpec dialogSpec, boolean flag) {
            super(operationResult, setting, oldValue, newValue, readOnly, okOnly, unlockable, disclaimer, dialogSpec, flag);
            this.value = newValue;
            // The raw number is read from the whole new value turned into one long, then cut to
            // int.
            this.progress = (int) interpretation.getRawValue(ChangeMultipleChoiceSettingViewModel.toLong(newValue));
            // The highest number the bits hold is the mask shifted down to bit 0. For example,
            // bitmask 0xFF00 with offset 8 gives 255. The cap keeps masks wider than 31 bits
            // within the int range.
            this.max = (int) Math.min(Integer.MAX_VALUE, interpretation.bitmask >>> interpretation.offsetBits);
        }
    }

    /** The number shown and its upper bound, for the step buttons. */
    public static final class UiState {
        public final int value;
        public final int maxValue;

        public UiState(int value, int maxValue) {
            this.value = value;
            this.maxValue = maxValue;
        }
    }
}
