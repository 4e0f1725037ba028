/*
 * Lists the tools the identified vehicle offers by wrapping each native handle in a Setting.
 * GenericToolOperation later runs one of these tools with this check as its parent, and
 * isExperimental marks the tools to be shown with a warning.
 */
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

    /** The tools the vehicle offers (each a Setting); empty until the operation succeeded. */
    public Setting[] getAvailableTools() {
        long[] handles = getAvailableToolHandles();
        // A null handle array gives an empty result instead of null, so callers can loop over it
        // before the check has succeeded.
        Setting[] tools = new Setting[handles == null ? 0 : handles.length];
        for (int i = 0; i < tools.length; i++) {
            tools[i] = new Setting(handles[i]);
        }
        return tools;
    }

    private native long[] getAvailableToolHandles();

    /** Whether the tool is still experimental for this vehicle (shown with a warning). */
    public native boolean isExperimental(Setting tool);

    private native long initNative(Operation connectOperation);
}
