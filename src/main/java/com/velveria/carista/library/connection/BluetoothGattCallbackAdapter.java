/*
 * Forwards five GATT events to a replaceable inner callback, dropping them while it is null. Every
 * method, including setCallback, is synchronized on the adapter, so a swap waits for a forward in
 * progress and no later event reaches the old callback.
 */
package com.velveria.carista.library.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

/**
 * Can be used as a {@link BluetoothGattCallback} instance for {@link BluetoothGatt}.
 * Supports swapping out an inner callback in a thread-safe And synchronized way.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothGattCallbackAdapter extends BluetoothGattCallback {

    /**
     * May be null; events are then ignored. Read and written only under the adapter's lock.
     */
    private BluetoothGattCallback callback;

    public BluetoothGattCallbackAdapter(BluetoothGattCallback callback) {
        this.callback = callback;
    }

    /**
     * Passing null detaches the inner callback; the adapter itself stays registered with the gatt.
     */
    public synchronized void setCallback(BluetoothGattCallback callback) {
        this.callback = callback;
    }

    /**
     * Events not overridden here fall back to the empty BluetoothGattCallback methods and are not
     * forwarded.
     */
    @Override
    public synchronized void onConnectionStateChange(BluetoothGatt bluetoothGatt, int i, int i1) {
        if (callback != null) callback.onConnectionStateChange(bluetoothGatt, i, i1);
    }

    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (callback != null) callback.onCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic);
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
        if (callback != null) callback.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, i);
    }

    @Override
    public synchronized void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
        if (callback != null) callback.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, i);
    }

    @Override
    public synchronized void onServicesDiscovered(BluetoothGatt bluetoothGatt, int i) {
        if (callback != null) callback.onServicesDiscovered(bluetoothGatt, i);
    }
}
