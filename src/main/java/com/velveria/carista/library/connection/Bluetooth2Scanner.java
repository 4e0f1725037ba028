/*
 * Static methods that forward unchanged to Bluetooth2Delegate, so the filter rules stay in one
 * place. The private constructor keeps the class from being instantiated.
 */
package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothDevice;

/**
 * The classic Bluetooth device filters, for callers outside this package.
 */
public final class Bluetooth2Scanner {
    private Bluetooth2Scanner() {
    }

    public static boolean isPotentialObd2Device(BluetoothDevice device) {
        return Bluetooth2Delegate.isPotentialObd2Device(device);
    }

    public static boolean isLikelyObd2Device(BluetoothDevice device) {
        return Bluetooth2Delegate.isLikelyObd2Device(device);
    }
}
