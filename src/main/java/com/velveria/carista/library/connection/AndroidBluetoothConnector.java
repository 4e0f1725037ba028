/*
 * Implements Connector on the platform Bluetooth stack; the connector type fixed at construction
 * decides between BLE and classic throughout. connect closes any earlier connection, delegates to
 * Bluetooth4Delegate or Bluetooth2Delegate, and keeps only a successful result in connected.
 * disconnect closes that result's connection, and isConnected reports whether one is held. These
 * three are synchronized on the connector, so connecting and disconnecting never overlap.
 */
package com.velveria.carista.library.connection;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velveria.carista.R;
import com.velveria.carista.service.BluetoothConnectResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Connects through the phone's Bluetooth: classic Bluetooth (RFCOMM) or Bluetooth Low Energy,
 * after the connector type that the user chose.
 */
public class AndroidBluetoothConnector extends Connector {
    private final Context context;
    private final Type type;
    private BluetoothConnectResult connected;
    /** Built where the connector is chosen (the main thread): the delegate posts its callbacks to that thread's looper. */
    private final Bluetooth2Delegate bluetooth2;

    public AndroidBluetoothConnector(Context context, Type type) {
        // Keeps the application context when there is one, so the connector does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.type = type;
        // Null for BLE types; only the classic branches of connect use it.
        this.bluetooth2 = isBle() ? null : new Bluetooth2Delegate(this.context);
    }

    @Override
    public Type getType() {
        return type;
    }

    private static BluetoothAdapter adapter() {
        // Null when the phone has no Bluetooth, which is what isHardwarePresent reports.
        return BluetoothAdapter.getDefaultAdapter();
    }

    private boolean isBle() {
        return type == Type.BLUETOOTH_4 || type == Type.UNOPTIMISED_BLE;
    }

    @Override
    public boolean isHardwarePresent() {
        return adapter() != null;
    }

    @Override
    public boolean isHardwareOn() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    private String[] permissions() {
        // Android 12 (API 31) brought the runtime Bluetooth permissions; below it BLE scanning
        // needs the location permission.
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        }
        // Below API 31, classic Bluetooth asks for nothing, so hasPermissions is then always true.
        return isBle() ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION} : new String[0];
    }

    @Override
    public boolean hasPermissions() {
        for (String permission : permissions()) {
            // One missing permission is enough: on API 31 with BLUETOOTH_CONNECT granted but
            // BLUETOOTH_SCAN denied, the result is false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions(), requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(Activity activity) {
        for (String permission : permissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Device> findDevices() {
        List<Device> devices = new ArrayList<>();
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            return devices;
        }
        // Only paired devices that pass the OBD2 filter are listed, whatever the type; nothing is
        // scanned for.
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                if (Bluetooth2Delegate.isPotentialObd2Device(device)) {
                    devices.add(new AndroidBluetooth2Device(device));
                }
            }
        }
        return devices;
    }

    @Override
    public synchronized BluetoothConnectResult connect(Device device) {
        // Any earlier connection is closed first, so at most one is held.
        disconnect();
        // The delegates bind a Handler to the building thread's looper: the session's worker needs one.
        if (android.os.Looper.myLooper() == null) android.os.Looper.prepare();
        BluetoothConnectResult result;
        if (isBle()) {
            // The device argument is not used for BLE. A null result becomes -1000, the code State
            // calls CANCELLED.
            result = new Bluetooth4Delegate(context).connectToBestDevice();
            if (result == null) {
                result = new BluetoothConnectResult(-1000);
            }
        } else if (device instanceof AndroidBluetooth2Device) {
            BluetoothAdapter adapter = adapter();
            if (adapter == null) {
                // -1 is State's NO_CONNECTION_HARDWARE.
                return new BluetoothConnectResult(-1);
            }
            // The chosen classic device is looked up again by its stored MAC address.
            result = bluetooth2.connectToDevice(adapter.getRemoteDevice(((AndroidBluetooth2Device) device).macAddress));
        } else {
            // Any other device, null included, lets the delegate pick the best classic device
            // itself.
            result = bluetooth2.connectToBestDevice();
        }
        if (result.isSuccess()) {
            // A failed result is not kept, so after a failure isConnected is false; disconnect has
            // already cleared the old connection.
            connected = result;
        }
        return result;
    }

    @Override
    public synchronized void disconnect() {
        if (connected != null) {
            try {
                // A close error is ignored; the connection is forgotten either way.
                connected.connection.close();
            } catch (IOException ignored) {
            }
            connected = null;
        }
    }

    @Override
    public synchronized boolean isConnected() {
        return connected != null;
    }

    @Override
    public int getConnectingMessage() {
        return isBle() ? R.string.state_connecting_ble : R.string.state_connecting_bt;
    }

    @Override
    public int getCannotConnectErrorMessage() {
        return isBle() ? R.string.error_cannot_connect_ble : R.string.error_cannot_connect;
    }

    @Override
    public int getMissingHardwareErrorMessage() {
        return R.string.error_no_bluetooth;
    }
}
