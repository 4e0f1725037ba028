/*
 * Builds a button that keeps its text as written, not in capitals. During construction it hands
 * itself to its view component's callback, which can set resourceManager.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.modal.ConnectButtonCallback;
import app.vehicle.ResourceManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The "connect to the car" button of a feature's details. Its view component injects the
 * resource manager (ConnectButtonCallback) when it is built.
 */
public class ConnectButton extends AppCompatButton implements GeneratedComponentManager<Object> {
    public ResourceManager resourceManager;
    public ViewComponentManager componentManager;

    public ConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
        ((ConnectButtonCallback) generatedComponent()).onConnectButtonReady(this);
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use, which is the constructor's call.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
