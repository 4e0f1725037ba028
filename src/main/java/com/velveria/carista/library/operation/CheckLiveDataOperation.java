/*
 * Reuses the settings check unchanged: the super constructor links the connecting operation,
 * creates the native object and publishes the first state, and getAvailableItems groups the found
 * values by category. Only isExperimental is added.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

/**
 * Reads which live data values the vehicle offers; the values come out by category like the
 * settings of {@link CheckSettingsOperation}, and each one is read later by ReadLiveDataOperation.
 */
public class CheckLiveDataOperation extends CheckSettingsOperation {

    public CheckLiveDataOperation(Operation connectOperation) {
        super(connectOperation);
    }

    /** Whether reading the value is still experimental for this vehicle (shown with a warning). */
    public native boolean isExperimental(Setting liveData);
}
