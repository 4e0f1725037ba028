/*
 * Carries the outcome of a Bluetooth connection attempt. It holds either a device and connection
 * paired with the success code 1, or an error code with both left null. isSuccess tests the code
 * against 1 directly, while isFailure leaves the decision to State.isError.
 */
package com.velveria.carista.service;

import com.velveria.carista.library.connection.AndroidBluetoothConnection;
import com.velveria.carista.library.connection.AndroidBluetoothDevice;
import com.velveria.carista.library.connection.State;

/**
 * Result of a Bluetooth connection attempt.
 * <p>
 * This class is immutable.
 */
public class BluetoothConnectResult {
    public final int errorCode;
    public final AndroidBluetoothDevice device;
    public final AndroidBluetoothConnection connection;

    public BluetoothConnectResult(AndroidBluetoothDevice device, AndroidBluetoothConnection connection) {
        // 1 is the success code
        errorCode = 1;

        this.device = device;
        this.connection = connection;
    }
    /**
     * Failure form: device and connection are null, so callers must check the code before using
     * them.
     */
    public BluetoothConnectResult(int errorCode) {
        this.errorCode = errorCode;

        device = null;
        connection = null;
    }
    public boolean isSuccess() {
        return errorCode == 1;
    }
    public boolean isFailure() {
        return State.isError(errorCode);
    }
}
