package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

/**
 * Reads which tools (service functions such as the parking brake service) the vehicle offers,
 * over the connection of the operation that identified the vehicle.
 */
public class CheckAvailableToolsOperation extends ReadValuesOperation {
    private final long nativeId;

    public CheckAvailableToolsOperation(Operation connectOperation) {
        this.parent = connectOperation;
        nativeId = initNative(connectOperation);
        postNativeInit();
    }

    /** Whether the tool is still experimental for this vehicle (shown with a warning). */
    public native boolean isExperimental(Setting tool);

    private native long initNative(Operation connectOperation);
}
