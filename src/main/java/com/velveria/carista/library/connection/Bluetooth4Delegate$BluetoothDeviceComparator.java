package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothDevice;

import java.util.Comparator;

/**
 * Sorts devices by rank from getOrdinalValue, lowest first.
 */
public class Bluetooth4Delegate$BluetoothDeviceComparator implements Comparator {
    final Bluetooth4Delegate delegate;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((BluetoothDevice) lhs, (BluetoothDevice) rhs);
    }

    public Bluetooth4Delegate$BluetoothDeviceComparator(Bluetooth4Delegate delegate) {
        this.delegate = delegate;
    }

    public int compare(BluetoothDevice lhs, BluetoothDevice rhs) {
        // Ranks range from 1 to 4, so the subtraction cannot overflow; for example "Carista"
        // against "OBDII" gives 1 - 3 = -2.
        return getOrdinalValue(lhs.getName()) - getOrdinalValue(rhs.getName());
    }

    private int getOrdinalValue(String name) {
        if (name != null) {
            // Case-insensitive; "carista" and "viecar" must match the whole name, "obd" any part
            // of it.
            name = name.toLowerCase();
            if (name.equals("carista")) return 1;
            else if (name.equals("viecar")) return 2;
            else if (name.contains("obd")) return 3;
            else return 4;
        } else {
            return 4;
        }
    }
}
