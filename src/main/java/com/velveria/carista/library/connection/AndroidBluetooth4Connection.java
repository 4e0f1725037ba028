/*
 * Turns BLE notifications into a blocking byte stream. The callback set in the constructor appends
 * each notified value to received and wakes waiting readers; a disconnect marks the connection
 * closed. received, guarded by its own monitor, is the only buffer. read drains it, write sends
 * straight to the characteristic, and close tears the GATT connection down.
 */
package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A BLE connection: writes go to the write characteristic, and what the device notifies on the
 * read characteristic is buffered until read.
 */
public class AndroidBluetooth4Connection extends AndroidBluetoothConnection {
    /**
     * Five seconds: the longest time one read call waits for data.
     */
    private static final int READ_TIMEOUT_MS = 5 * 1000;

    private final Context context;
    private final AndroidBluetooth4Device device;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private boolean closed;

    public AndroidBluetooth4Connection(Context context, AndroidBluetooth4Device device) {
        this.context = context;
        this.device = device;
        device.callbackAdapter.setCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                if (value == null) return;
                synchronized (received) {
                    received.write(value, 0, value.length);
                    received.notifyAll();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    synchronized (received) {
                        closed = true;
                        received.notifyAll();
                    }
                }
            }
        });
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        synchronized (received) {
            // The deadline is fixed once, so wakeups without data only shorten the remaining wait.
            // Woken after 2 s with nothing buffered, it waits at most 3 s more.
            long end = System.currentTimeMillis() + READ_TIMEOUT_MS;
            while (received.size() == 0 && !closed) {
                long left = end - System.currentTimeMillis();
                // A timeout returns 0 bytes rather than throwing.
                if (left <= 0) return 0;
                try {
                    received.wait(left);
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted while reading", e);
                }
            }
            // The loop ends with nothing buffered only when closed. Data already buffered is still
            // returned after close.
            if (received.size() == 0) throw new IOException("BLE connection closed");
            byte[] data = received.toByteArray();
            // Example: with 10 bytes buffered and length 4, it copies 4, then resets the buffer
            // and refills it with the remaining 6.
            int n = Math.min(length, data.length);
            System.arraycopy(data, 0, buffer, offset, n);
            received.reset();
            received.write(data, n, data.length - n);
            return n;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        if (closed) throw new IOException("BLE connection closed");
        byte[] data = new byte[length];
        System.arraycopy(buffer, offset, data, 0, length);
        device.writeCharacteristic.setValue(data);
        // False means the write could not be started. True only means it was started, not that it
        // was delivered.
        if (!device.bluetoothGatt.writeCharacteristic(device.writeCharacteristic)) {
            throw new IOException("Writing the BLE characteristic failed");
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (received) {
            closed = true;
            received.notifyAll();
        }
        // The callback is detached before disconnecting, so later GATT events no longer reach this
        // connection.
        device.callbackAdapter.setCallback(null);
        device.bluetoothGatt.disconnect();
        device.bluetoothGatt.close();
    }
}
