/*
 * Shared base for Bluetooth connection delegates: holds the default adapter and the preferences
 * where the last working device is stored. It saves that device's address and link type, rebuilds
 * a device from a stored address, and masks device names in logs outside debug mode.
 */
package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;

import com.velveria.util.ConnectionLog;
import com.velveria.carista.App;

public class BluetoothDelegate {

    /**
     * getDefaultAdapter returns null when the hardware has no Bluetooth, so subclasses check it
     * before use.
     */
    protected final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

    protected static final String SHARED_PREFS_NAME = "CarTalkPrefs";
    protected static final String PREF_KEY_LAST_DEVICE_MAC = "last_device_mac_address";
    protected static final String PREF_KEY_LAST_DEVICE_TYPE = "last_device_is_ble";

    protected SharedPreferences prefs;

    /**
     * Returns null for a null, malformed or rejected address instead of throwing.
     */
    protected BluetoothDevice getDeviceFromMac(String mac) {
        if(mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return null;
        try {
            return btAdapter.getRemoteDevice(mac);
        } catch(IllegalArgumentException ex) {
            //the mac address was invalid
            return null;
        }
    }

    /**
     * Overwrites the previous entry; commit writes synchronously, so the values are stored before
     * the analytics event is sent. A null name is reported as the text null.
     */
    public void saveSuccessfullyConnectedDevice(BluetoothDevice device, boolean ble) {
        ConnectionLog.d("Saving successfully connected-to OBD2 device: " + device.getName());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_KEY_LAST_DEVICE_MAC, device.getAddress());
        editor.putBoolean(PREF_KEY_LAST_DEVICE_TYPE, ble);
        editor.commit();
        App.ANALYTICS_TRACKER.sendEvent("connected_device", ble ? "bluetooth_4" : "bluetooth_2", device.getName() != null ? device.getName() : "null", null);
    }

    /**
     * In debug mode the address is appended, and a null name becomes "null (address)" through
     * string concatenation. Otherwise null becomes [none], and a name containing none of the
     * listed case-sensitive substrings becomes [HIDDEN].
     */
    public static String getDeviceNameForLogs(BluetoothDevice d) {
        String deviceName = d.getName();
        if(App.debugMode) {
            deviceName += " (" + d.getAddress() + ")";
        } else {
            if(deviceName == null) {
                deviceName = "[none]";
            } else if(
                !deviceName.contains("Carista") &&
                !deviceName.contains("OBD") &&
                !deviceName.contains("ELM") &&
                !deviceName.contains("Scan") &&
                !deviceName.contains("SCAN") &&
                !deviceName.contains("Viecar")
            ) {
                deviceName = "[HIDDEN]";
            }
        }
        return deviceName;
    }

}
