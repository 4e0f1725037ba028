/*
 * Edits a text setting. The text edited on screen, textData, is turned into the new value by
 * textObserver for as long as the view model lives. initFromIntent loads the setting, may
 * re-attach a running change, seeds textData from the value as read, and publishes the first
 * state. updateState refuses any value longer than maxLength and reports a string resource through
 * validationError. The callbacks rebuild the state through copyWith, which keeps the previous
 * operation result when none is given.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.TextInterpretation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.nio.charset.StandardCharsets;

import app.api.response.SfdStatusResponse;
import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import app.vehicle.NetworkStatusManager;
import app.vehicle.ResourceManager;
import auth.AuthRepository;
import billing.OperationState;
import app.dialog.DialogSpec;

/**
 * Changes a text setting. The edited text (textData) becomes the new value's bytes; a text longer
 * than the interpretation's maxLength is refused with a validation error.
 */
public class ChangeTextSettingViewModel
        extends ChangeSettingViewModel<ChangeTextSettingViewModel.ChangeTextState> {

    // Set by ViewModelModule.injectChangeTextSettingViewModel after construction.
    public AuthRepository authRepository;
    public ResourceManager resourceManager;

    public final OperationState billingState;
    /** The screen state, under the names the binding and LiveDataObserver read. */
    public final MutableLiveData<ChangeTextState> stateData = contentLiveData;
    public final MutableLiveData<ChangeTextState> operationState = contentLiveData;
    /**
     * Starts with the decoded text from initFromIntent, and each edit is seen by textObserver.
     */
    public final MutableLiveData<String> textData = new MutableLiveData<>();
    /** A string resource id wrapped in a holder, or a holder of null when the text is valid. */
    public final MutableLiveData<Object> validationError = new MutableLiveData<>();
    /** Turns each edit of textData into the new value; added here for the view model's life, removed in onCleared. */
    public final app.continuations.LiveDataObserver textObserver = new app.continuations.LiveDataObserver(this, 4);

    public ChangeTextSettingViewModel(AppSharedPreferences preferences, Session session, Log log,
                                      OperationState operationState, IntentCreator intentCreator,
                                      NetworkStatusManager networkStatus) {
        super(preferences, session, log, operationState, intentCreator, networkStatus);
        this.billingState = operationState;
        // observeForever is not tied to any lifecycle, so the observer stays until onCleared
        // removes it.
        textData.observeForever(textObserver);
    }

    @Override
    public void onCleared() {
        // Removed before the base class clears the rest, so no edit can reach a view model being
        // torn down.
        textData.removeObserver(textObserver);
        super.onCleared();
    }

    public final LiveData<OperationState.ConnectionState> getConnectionState() {
        return billingState.getState();
    }

    public final boolean isReady() {
        return contentLiveData.getValue() != null;
    }

    /** Takes the new state unless its text is longer than the setting allows. */
    public final boolean updateState(ChangeTextState newState) {
        // The limit counts bytes of the new value, not characters. If the value is too long, the
        // current state stays and only the error is set.
        if (newState.newValue.length > newState.interpretation.maxLength) {
            validationError.setValue(new common.Holder(R.string.error_text_too_long));
            return false;
        }
        contentLiveData.setValue(newState);
        return true;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        if (!loadFromIntent(intent, savedState)) {
            return false;
        }
        // The base class reads the repository under this name.
        settingsRepository = authRepository;
        if (intent.hasExtra("operation")) {
            attachOperationFromIntent(intent, savedState);
        }
        // Decoded as UTF-8 and trimmed. trim also drops control characters at either end, such as
        // NUL bytes, so those never appear in the edit box.
        textData.setValue(new String(oldValue, StandardCharsets.UTF_8).trim());
        // Set directly rather than through updateState, so the value as read is never checked
        // against maxLength.
        contentLiveData.setValue(new ChangeTextState(getConnectionState().getValue(), setting, oldValue, oldValue,
                false, false, previousOperation != null && previousOperation.isSfdProtected(setting), null, null, false));
        // A protected setting asks the server whether it is unlocked for this account.
        if (previousOperation != null) {
            // The check runs only when a previous operation was found.
            checkSfdProtection();
        }
        return true;
    }

    private void copyWith(boolean unlockable, SfdStatusResponse disclaimer, DialogSpec spec,
                          OperationState.ConnectionState result) {
        ChangeTextState s = contentLiveData.getValue();
        if (s != null) {
            // A null result keeps the previous operation result, which is how the unlock and
            // dialog callbacks leave it unchanged.
            contentLiveData.setValue(new ChangeTextState(result != null ? result : s.operationResult, s.setting,
                    s.oldValue, s.newValue, s.readOnly, s.okOnly, unlockable, disclaimer, spec, s.flag));
        }
    }

    @Override
    public void onOperationResult(OperationState.ConnectionState result) {
        ChangeTextState s = contentLiveData.getValue();
        if (s != null) {
            // The result passes through as given, so a null result here also keeps the old one.
            copyWith(s.unlockable, s.disclaimer, s.dialogSpec, result);
        }
    }

    @Override
    public void dismissProgress() {
        setLoading(false);
    }

    @Override
    public void onSettingUnlocked(SfdStatusResponse disclaimer) {
        setLoading(false);
        ChangeTextState s = contentLiveData.getValue();
        if (s != null) {
            // unlockable is true only for a disclaimer that exists and is not activated.
            copyWith(disclaimer != null && !disclaimer.isActivated(), disclaimer, s.dialogSpec, null);
        }
    }

    @Override
    public void onSfdUnlockRequired() {
        setLoading(false);
        ChangeTextState s = contentLiveData.getValue();
        if (s != null) {
            // Forces unlockable to true and keeps the other fields.
            copyWith(true, s.disclaimer, s.dialogSpec, null);
        }
    }

    @Override
    public void onDialogSpec(DialogSpec spec) {
        setLoading(false);
        ChangeTextState s = contentLiveData.getValue();
        if (s != null) {
            copyWith(s.unlockable, s.disclaimer, spec, null);
        }
    }

    public static final class ChangeTextState extends ChangeSettingViewModel.ChangeSettingState<TextInterpretation> {
        public ChangeTextState(OperationState.ConnectionState operationResult, Setting setting, byte[] oldValue,
                               byte[] newValue, boolean readOnly, boolean okOnly, boolean unlockable,
                               SfdStatusResponse disclaimer, DialogSpec dialogSpec, boolean flag) {
            super(operationResult, setting, oldValue, newValue, readOnly, okOnly, unlockable, disclaimer, dialogSpec, flag);
        }
    }
}
