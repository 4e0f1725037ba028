/*
 * Attaches to the tool operation named in the launch intent. For every state the operation
 * reports, it builds a new Content with the rich state and the operation's current UI components.
 * The list is rebuilt from scratch each time, so it mirrors the operation's latest components
 * instead of adding to earlier ones.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;

/**
 * A tool whose screen is a list of UI components that the attached operation describes.
 */
public class GenericToolViewModel extends OperationViewModel<GenericToolViewModel.Content> {

    public final OperationState operationState;

    public GenericToolViewModel(AppSharedPreferences preferences,
            Session session,
            Log log,
            OperationState operationState,
            IntentCreator intentCreator) {
        super(preferences, session, log, operationState, intentCreator);
        this.operationState = operationState;
    }

    @Override
    public boolean initFromIntent(Intent intent, Bundle savedState) {
        return attachOperationFromIntent(intent, savedState);
    }

    @Override
    public void onOperationState(int state, @NonNull Operation.RichState richState) {
        Content content = new Content(richState);
        // The attached operation must be a GenericToolOperation, or the cast throws.
        // getUiComponents returns an array, and its elements are copied into the list.
        content.components.addAll(java.util.Arrays.asList(((com.velveria.carista.library.operation.GenericToolOperation) getAttachedOperation()).getUiComponents()));
        setContent(content);
    }

    public static final class Content implements OperationViewModel.ViewModelState {
        public final Operation.RichState state;
        /**
         * Starts empty; onOperationState fills it before calling setContent.
         */
        public final List<com.velveria.carista.library.model.ui.UiComponent> components = new ArrayList<>();

        public Content(Operation.RichState state) {
            this.state = state;
        }
    }
}
