package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattDescriptor;

import com.velveria.util.ConnectionLog;

/**
 * Shared callback for all connections; it signals the waiting connect and descriptor steps through
 * the delegate's monitors.
 */
class Bluetooth4Delegate$1 extends BluetoothGattCallback {

    final Bluetooth4Delegate delegate;

    Bluetooth4Delegate$1(Bluetooth4Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Notifies on both success and failure so the waiting thread wakes at once; only success
        // sets successfulDescWrite.
        synchronized (delegate.DESCRIPTOR_MONITOR) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ConnectionLog.e("onDescriptorWrite: FAILED to write descriptor value: " + "\n" + descriptor.getUuid());
            } else {
                ConnectionLog.d("onDescriptorWrite: Successfully wrote value for descriptor: " + "\n" + descriptor.getUuid());
                delegate.successfulDescWrite = true;
            }
            delegate.DESCRIPTOR_MONITOR.notifyAll();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        ConnectionLog.d(
            "Bluetooth4Delegate: onConnectionStateChange:"
            + " device: " + gatt.getDevice().getName()
            + "\nstatus: " + status
            + "\nnewState: " + newState
        );
        // 2 and 0 are the values of BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED.
        if (newState == 2) { //STATE_CONNECTED
            ConnectionLog.d("Bluetooth4Delegate: onConnectionStateChange: connected to device: " + gatt.getDevice().getName());
            // Connection alone does not wake the waiter; it wakes only when discovery finishes, or
            // at once if discovery cannot start.
            boolean discStarted = gatt.discoverServices();
            if(discStarted) {
                ConnectionLog.d("Service discovery started!");
            } else {
                synchronized(delegate.CONNECT_MONITOR){
                    delegate.CONNECT_MONITOR.notifyAll();
                }
            }
        }else if (newState == 0) { //STATE_DISCONNECTED
            ConnectionLog.d("Bluetooth4Delegate: onConnectionStateChange: disconnected from device: " + gatt.getDevice().getName());
            // Wakes the waiter early with didConnect still false, so the attempt fails without
            // waiting out the timeout.
            synchronized(delegate.CONNECT_MONITOR){
                delegate.CONNECT_MONITOR.notifyAll();
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        synchronized(delegate.CONNECT_MONITOR) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ConnectionLog.e("Could not discover services: status: " + status);
            } else {
                ConnectionLog.d("onServicesDiscovered: successfully discovered services for device: " + gatt.getDevice().getName());
                delegate.didConnect = true;
            }
            delegate.CONNECT_MONITOR.notifyAll();
        }
    }
}
