package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothDevice;

public class AndroidBluetooth2Device extends AndroidBluetoothDevice {

    public final String macAddress;

    public AndroidBluetooth2Device(String name, String macAddress) {
        super(generateName(name, macAddress));
        this.macAddress = macAddress;
    }

    public AndroidBluetooth2Device(BluetoothDevice bluetoothDevice) {
        this(bluetoothDevice.getName(), bluetoothDevice.getAddress());
    }

    private static String generateName(String name, String macAddress) {
        // The device name may have trailing \x00 characters. In case the name ends up
        // being empty or null after trimming, replace it with the MAC address.

        if(name != null) {
            // trim() strips every char up to U+0020 from both ends, NUL included: "OBDII\0\0"
            // becomes "OBDII", while null or "\0\0" falls back to macAddress.
            name = name.trim();
        }
            
        if (name == null || name.length() == 0) {
            name = macAddress;
        }

        return name;
    }
}
