/*
 * Adds nothing to Device; it only gives platform Bluetooth devices a common type.
 */
package com.velveria.carista.library.connection;

/**
 * A Bluetooth adapter found by Android's Bluetooth stack.
 */
public abstract class AndroidBluetoothDevice extends Device {

    public AndroidBluetoothDevice(String name) {
        super(name);
    }
}
