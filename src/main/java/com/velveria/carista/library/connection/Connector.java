/*
 * Abstract contract that AndroidBluetoothConnector fills in for the phone's Bluetooth. Callers
 * check hardware presence, power and permissions first, and request permissions through an
 * activity when needed. They then list devices and connect off the main thread. The int getters
 * return string resource ids for the connecting and error messages.
 */
package com.velveria.carista.library.connection;

import android.app.Activity;

import com.velveria.carista.service.BluetoothConnectResult;

import java.util.List;

/**
 * The way an operation reaches the vehicle's adapter: it tells whether the connection hardware is
 * there, on and permitted, lists the devices it can reach, and connects to one of them.
 */
public abstract class Connector {

    /**
     * The kinds of adapter the user can choose from.
     */
    public enum Type {
        BLUETOOTH_2,
        BLUETOOTH_4,
        UNOPTIMISED_BLE
    }

    public abstract Type getType();

    /** False when the phone has no such hardware at all (no Bluetooth adapter). */
    public abstract boolean isHardwarePresent();

    /** False while the hardware is turned off (Bluetooth off). */
    public abstract boolean isHardwareOn();

    public abstract boolean hasPermissions();

    /**
     * The activity receives the answer in onRequestPermissionsResult with this request code.
     */
    public abstract void requestPermission(Activity activity, int requestCode);

    public abstract boolean shouldShowRequestPermissionRationale(Activity activity);

    /**
     * Lists the devices the user can choose from. Blocks, so it must not run on the main thread.
     */
    public abstract List<Device> findDevices();

    /**
     * Connects to the device; the result tells the state code of a failure. Blocks, so it must not
     * run on the main thread.
     */
    public abstract BluetoothConnectResult connect(Device device);

    /**
     * In AndroidBluetoothConnector, this does nothing when no connection is held.
     */
    public abstract void disconnect();

    /** True while a connection to a device is up. */
    public abstract boolean isConnected();

    /**
     * String resource ids, which AndroidBluetoothConnector picks by connector type.
     */
    public abstract int getConnectingMessage();

    public abstract int getCannotConnectErrorMessage();

    public abstract int getMissingHardwareErrorMessage();
}
