/*
 * Holds, as final fields, everything a BLE connection needs from one adapter: the platform device,
 * its GATT connection, the adapter through which GATT callbacks are routed, and the two
 * characteristics. The display name comes from the device itself.
 */
package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A Bluetooth Low Energy adapter with its open GATT connection and the Carista read (notify) and
 * write characteristics.
 */
public class AndroidBluetooth4Device extends AndroidBluetoothDevice {
    public final BluetoothDevice device;
    public final BluetoothGatt bluetoothGatt;
    public final BluetoothGattCallbackAdapter callbackAdapter;
    public final BluetoothGattCharacteristic readCharacteristic;
    public final BluetoothGattCharacteristic writeCharacteristic;

    public AndroidBluetooth4Device(BluetoothDevice device, BluetoothGatt bluetoothGatt, BluetoothGattCallbackAdapter callbackAdapter,
                                   BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic) {
        // Uses the trimmed name unless it is null or blank, otherwise the address: "  Adapter 1 "
        // shows as "Adapter 1", and "   " shows as the MAC address.
        super(device.getName() != null && device.getName().trim().length() > 0 ? device.getName().trim() : device.getAddress());
        this.device = device;
        this.bluetoothGatt = bluetoothGatt;
        this.callbackAdapter = callbackAdapter;
        this.readCharacteristic = readCharacteristic;
        this.writeCharacteristic = writeCharacteristic;
    }
}
