package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.velveria.util.ConnectionLog;

/**
 * Collects scanned devices, one per address; the scan reports the same device repeatedly.
 */
class Bluetooth4Delegate$2 implements android.bluetooth.BluetoothAdapter.LeScanCallback {

    final Bluetooth4Delegate delegate;

    Bluetooth4Delegate$2(Bluetooth4Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        ConnectionLog.d("Bluetooth LE scan found device: " + BluetoothDelegate.getDeviceNameForLogs(device));
        // Holding SCAN_MONITOR keeps the check and both adds atomic with the clear in
        // connectToBestDevice.
        synchronized (delegate.SCAN_MONITOR) {
            if (!delegate.uniqueDevicesAddresses.contains(device.getAddress())) {
                delegate.devices.add(device);
                delegate.uniqueDevicesAddresses.add(device.getAddress());
            }
        }
    }
}
