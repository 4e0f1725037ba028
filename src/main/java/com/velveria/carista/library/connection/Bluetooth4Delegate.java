/*
 * Finds and opens a Bluetooth LE link to an adapter: a fixed-length scan collects devices, they
 * are ranked by name, and each is tried in turn until one passes GATT setup and a probe exchange.
 * Each step blocks the calling thread on a monitor object (scan, connect, descriptor) while
 * GattCallback, on a Bluetooth thread, sets a flag and wakes it. Calls must therefore come from a
 * thread that may block for many seconds per device. Outcomes are returned as
 * BluetoothConnectResult codes, and the first working device is saved through the base class.
 */
package com.velveria.carista.library.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.velveria.util.ConnectionLog;
import com.velveria.util.ThreadHelpers;
import com.velveria.carista.App;
import com.velveria.carista.service.BluetoothConnectResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Bluetooth4Delegate extends BluetoothDelegate {

    /**
     * The scan always waits this long unless SCAN_MONITOR is notified earlier.
     */
    private final static int SCAN_TIMEOUT_MS = 4*1000;
    /**
     * Upper bound for connecting plus service discovery; after it, the attempt fails with -3.
     */
    private static final int CONNECT_TO_PERIPHERAL_TIMEOUT_MS = 5*1000;
    /**
     * Upper bound for the peripheral to confirm the notification descriptor write; after it, setup
     * fails with -4.
     */
    private static final int WRITE_DESC_TIMEOUT_MS = 10*1000;

    /**
     * These ids are matched exactly against what service discovery reports; a device lacking any
     * of them is rejected with code -4.
     */
    private static final UUID CARISTA_BLE_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID CARISTA_BLE_READ_CHAR_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CARISTA_BLE_WRITE_CHAR_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor on the read characteristic that is given ENABLE_NOTIFICATION_VALUE, so the
     * peripheral starts sending notifications.
     */
    private static final UUID CARISTA_CLIENT_CHARACTERISTIC_CONFIGURATION_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;

    /**
     * Guards devices and uniqueDevicesAddresses, which onLeScan fills on a Bluetooth thread while
     * connectToBestDevice waits.
     */
    final Object SCAN_MONITOR = new Object();
    /**
     * Raw list of BluetoothDevice in discovery order, sorted in place by rank before connecting.
     */
    final ArrayList devices = new ArrayList();
    /**
     * Addresses already listed, so a device reported many times in one scan appears once in
     * devices.
     */
    final HashSet uniqueDevicesAddresses = new HashSet();

    public Bluetooth4Delegate(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; the base class needs prefs set before
        // saveSuccessfullyConnectedDevice is called.
        prefs = context.getSharedPreferences(SHARED_PREFS_NAME, 0);
    }

    /**
     * Returns the live list rather than a copy, so its content changes on the next scan.
     */
    public ArrayList getDevices() {
        return devices;
    }

    /**
     * Each monitor pairs with one flag: CONNECT_MONITOR with didConnect, DESCRIPTOR_MONITOR with
     * successfulDescWrite; GattCallback writes the flag under the monitor and the waiting thread
     * reads it after waking.
     */
    final Object CONNECT_MONITOR = new Object();
    final Object DESCRIPTOR_MONITOR = new Object();

    /**
     * When true, an attempt returns -1000 before connectGatt or before the probe exchange.
     */
    private boolean isCanceled = false;
    boolean successfulDescWrite = false;
    boolean didConnect = false;

    /**
     * Returns -1 without an adapter, -2 when Bluetooth is off, null if the scan wait is
     * interrupted, -16 if nothing was found or no device passed connectToDevice, else the first
     * successful result.
     */
    public BluetoothConnectResult connectToBestDevice() {
        BluetoothConnectResult connectResult = null;

        // The same instance must go to stopLeScan as to startLeScan for the scan to be stopped.
        final BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback(this);

        ConnectionLog.d("connectToBestDevice: Bluetooth 4.0");
        if (btAdapter == null) {
            ConnectionLog.e("No bluetooth adapter found");
            return new BluetoothConnectResult(-1);
        }
        if (!btAdapter.isEnabled())  return new BluetoothConnectResult(-2);

        // Clearing and starting under the lock keeps an early scan result from being added before
        // the clear; wait() releases the lock, so onLeScan can add devices during the window.
        synchronized(SCAN_MONITOR) {
            devices.clear();
            uniqueDevicesAddresses.clear();
            btAdapter.startLeScan(scanCallback);
            try {
                SCAN_MONITOR.wait(SCAN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                ConnectionLog.e("Scanning for BLE devices was interrupted", e);
                return null;
            }
        }
        btAdapter.stopLeScan(scanCallback);

        boolean hasAtLeastOneDevice = !devices.isEmpty();
        if(!hasAtLeastOneDevice) {
            ConnectionLog.e("Could not find any BLE devices");
            App.ANALYTICS_TRACKER.sendEvent("bluetooth_4", "connect_best_guess", "no_device", null);
            return new BluetoothConnectResult(-16);
        }

        // Lower rank first, and Collections.sort is stable, so equal ranks keep discovery order; a
        // name containing obd (rank 3) is tried before an unnamed device (rank 4), since 3 - 4 =
        // -1.
        Collections.sort(devices, new BluetoothDeviceComparator(this));

        // Attempts run one after another; the first success returns and later devices are not
        // tried.
        for (Object device1 : devices) {
            BluetoothDevice device = (BluetoothDevice) device1;
            connectResult = connectToDevice(device);
            if(connectResult.isSuccess()) {
                App.ANALYTICS_TRACKER.sendEvent("bluetooth_4", "connect_best_guess", "connected", null);
                return connectResult;
            }
        }
        ConnectionLog.e("Could not find any devices that are compatible with Carista BLE");
        App.ANALYTICS_TRACKER.sendEvent("bluetooth_4", "connect_best_guess", "no_device", null);

        return new BluetoothConnectResult(-16);
    }

    /**
     * Connects with autoConnect true, waits up to CONNECT_TO_PERIPHERAL_TIMEOUT_MS for service
     * discovery, checks for the expected service and characteristics, then finishes setup in
     * continueConnectingToDevice. Returns -1, -2, -1000, -3 on connect failure, -4 when
     * incompatible or setup fails, or the success result.
     */
    public BluetoothConnectResult connectToDevice(BluetoothDevice device) {
        BluetoothGattCharacteristic writeCharacteristic = null;
        BluetoothConnectResult connectResult;

        ConnectionLog.d("connectToDevice: Bluetooth 4.0");
        if (btAdapter == null) {
            ConnectionLog.e("No bluetooth adapter found");
            return new BluetoothConnectResult(-1);
        }

        if (!btAdapter.isEnabled()) return new BluetoothConnectResult(-2);

        // Each attempt wraps the shared gattCallback in its own adapter, so this attempt's events
        // can be cut off later without touching other attempts.
        BluetoothGattCallbackAdapter bluetoothGattCallback = new BluetoothGattCallbackAdapter(gattCallback);

        if(isCanceled) return new BluetoothConnectResult(-1000);
        ConnectionLog.d("Connecting to device: " + device.getName());
        // The outcome arrives through the callbacks, not through this call's return value.
        BluetoothGatt gatt = device.connectGatt(context, true, bluetoothGattCallback);

        synchronized(CONNECT_MONITOR) {
            // Reset before waiting; it becomes true when onServicesDiscovered reports success,
            // while a failed discovery start, a disconnect or the timeout leaves it false.
            didConnect = false;
            try {
                CONNECT_MONITOR.wait(CONNECT_TO_PERIPHERAL_TIMEOUT_MS);
            } catch (InterruptedException e) {
                ConnectionLog.e("Connecting to BLE device was interrupted. Device name: " + device.getName(), e);
                return new BluetoothConnectResult(-3);
            }

            if (!didConnect) {
                // Detaches and closes this gatt so its later events no longer reach the shared
                // GattCallback.
                closeConnectionAndStopCallbacks(gatt, bluetoothGattCallback);
                return new BluetoothConnectResult(-3);
            }
        }

        BluetoothGattCharacteristic readCharacteristic = null;
        BluetoothGattService caristaService = null;

        //get the service and read/write characteristics

        List<BluetoothGattService> services = gatt.getServices();
        // The read characteristic must support notify and the write one write; a UUID match with
        // the wrong property is skipped. caristaService is set for any matching service even
        // without its characteristics, hence the three-way check below.
        for (BluetoothGattService service: services) {
            if (service.getUuid().equals(CARISTA_BLE_SERVICE_UUID)) {
                ConnectionLog.d("Found service: " + service.getUuid());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic: characteristics) {
                    if (characteristic.getUuid().equals(CARISTA_BLE_READ_CHAR_UUID)) {
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            ConnectionLog.d("Found Carista readCharacteristic: " + characteristic.getUuid());
                            readCharacteristic = characteristic;
                        }
                    } else if (characteristic.getUuid().equals(CARISTA_BLE_WRITE_CHAR_UUID)) {
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                            ConnectionLog.d("Found Carista writeCharacteristic: " + characteristic.getUuid());
                            writeCharacteristic = characteristic;
                        }
                    }
                    // Both found: stop scanning this service's characteristics.
                    if(readCharacteristic != null && writeCharacteristic != null) {
                        break;
                    }
                }
                caristaService = service;
            }
            // Stop scanning services once a complete match is held.
            if(caristaService != null && readCharacteristic != null && writeCharacteristic != null) {
                break;
            }
        }

        if(caristaService != null && readCharacteristic != null && writeCharacteristic != null) {
            ConnectionLog.d("connectToDevice: Device is Carista compatible"
                + " deviceName: " + gatt.getDevice().getName()
                + "\nservice: " + caristaService.getUuid()
                + "\nreadCharacteristic: " + readCharacteristic.getUuid()
                + "\nwriteCharacteristic: " + writeCharacteristic.getUuid()
            );
            // The wrapper keeps the gatt, its callback adapter and both characteristics for the
            // connection to use.
            AndroidBluetooth4Device bluetooth4Device = new AndroidBluetooth4Device(gatt.getDevice(), gatt, bluetoothGattCallback, readCharacteristic, writeCharacteristic);

            connectResult = continueConnectingToDevice(bluetooth4Device);
            if (connectResult.isSuccess()) {
                // Recorded as BLE (true) so the base class stores which link type last worked.
                saveSuccessfullyConnectedDevice(bluetooth4Device.device, true);
                return connectResult;
            } else {
                // On this failure the gatt is closed here, as in the not-compatible branch.
                closeConnectionAndStopCallbacks(gatt, bluetoothGattCallback);
                return new BluetoothConnectResult(-4);
            }
        } else {
            ConnectionLog.d("connectToDevice: Device is not Carista compatible"
                + " deviceName: " + device.getName() + ", closing gatt connection");
            closeConnectionAndStopCallbacks(gatt, bluetoothGattCallback);
            return new BluetoothConnectResult(-4);
        }
    }

    /**
     * Enables notifications locally and on the peripheral, then proves the link with one write and
     * one read. Returns -4 on failure, -1000 when canceled, else a result holding the device and
     * the open connection; it does not close the gatt, as connectToDevice does that on any
     * non-success.
     */
    private BluetoothConnectResult continueConnectingToDevice(AndroidBluetooth4Device bt4Device) {
        BluetoothConnectResult connectResult;

        BluetoothGatt gatt = bt4Device.bluetoothGatt;

        //set notification for the read characteristic

        if(!gatt.setCharacteristicNotification(bt4Device.readCharacteristic, true)) {
            ConnectionLog.e("FAILED to set notification for read characteristic!");
            return new BluetoothConnectResult(-4);
        } else {
            ConnectionLog.d("Notification for read characteristic has been set successfully!");
        }

        //now write value to descriptor

        synchronized(DESCRIPTOR_MONITOR) {
            // Reset and writeDescriptor run while holding the lock, and onDescriptorWrite needs
            // the same lock, so its result cannot land before the reset and be wiped by it.
            successfulDescWrite = false;
            BluetoothGattDescriptor descriptor = bt4Device.readCharacteristic.getDescriptor(CARISTA_CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);

            try {
                // Ends early when onDescriptorWrite fires, on success or failure; after a timeout
                // successfulDescWrite is still false.
                DESCRIPTOR_MONITOR.wait(WRITE_DESC_TIMEOUT_MS);
            } catch (InterruptedException e) {
                ConnectionLog.e("Writing descriptor was interrupted", e);
                return new BluetoothConnectResult(-4);
            }
        }

        if(!successfulDescWrite) {
            return new BluetoothConnectResult(-4);
        }

        //try establishing a connection to the Carista BLE device

        AndroidBluetooth4Connection connection = new AndroidBluetooth4Connection(
            context,
            bt4Device
        );

        if(isCanceled) {
            return new BluetoothConnectResult(-1000);
        }

        try {
            // Short pause after enabling notifications before the first write.
            ThreadHelpers.sleep(200L);
            // Fixed probe; any reply of one byte or more counts as success, and its content is not
            // checked.
            connection.write("ate0\r".getBytes(), 0, "ate0\r".getBytes().length);
            //now read the response
            byte buffer[] = new byte[1024];
            int chars_read = connection.read(buffer, 0, buffer.length);
            if(chars_read < 1) {
                // On an empty read the connection is closed here; the gatt is closed by the
                // caller.
                connection.close();
                connectResult = new BluetoothConnectResult(
                    -4
                );
            } else {
                // The open connection now belongs to the result and its receiver.
                connectResult = new BluetoothConnectResult(bt4Device, connection);
            }
        } catch (IOException ex) {
            ConnectionLog.e("Establishing the BLE connection threw an exception", ex);
            try {
                // A failure while closing is ignored so the original error still yields -4.
                connection.close();
            } catch (IOException ignored) {}
            connectResult = new BluetoothConnectResult(-4);
        }
        return connectResult;
    }

    //MARK: bluetooth gatt callbacks

    private final BluetoothGattCallback gattCallback = new GattCallback(this);

    /**
     * Detaching first means the disconnect and any later events from this gatt never reach
     * GattCallback, so they cannot wake or set flags for a later attempt that shares the same
     * monitors.
     */
    private void closeConnectionAndStopCallbacks(BluetoothGatt gatt, BluetoothGattCallbackAdapter gattCallback) {
        gattCallback.setCallback(null);
        gatt.disconnect();
        gatt.close();
    }

    /**
     * One instance serves every attempt through each attempt's adapter; it records outcomes in the
     * delegate's flags and wakes the matching waiting thread.
     */
    static class GattCallback extends BluetoothGattCallback {

        final Bluetooth4Delegate delegate;

        GattCallback(Bluetooth4Delegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // notifyAll runs on both paths so a failed write ends the wait at once instead of
            // after the full timeout.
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
            // Connection is reported to the waiter only after discovery finishes; states other
            // than connected and disconnected are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) { //STATE_CONNECTED
                ConnectionLog.d("Bluetooth4Delegate: onConnectionStateChange: connected to device: " + gatt.getDevice().getName());
                boolean discStarted = gatt.discoverServices();
                if(discStarted) {
                    ConnectionLog.d("Service discovery started!");
                } else {
                    // Discovery could not start, so the waiter is woken now with didConnect still
                    // false.
                    synchronized(delegate.CONNECT_MONITOR){
                        delegate.CONNECT_MONITOR.notifyAll();
                    }
                }
            }else if (newState == BluetoothProfile.STATE_DISCONNECTED) { //STATE_DISCONNECTED
                ConnectionLog.d("Bluetooth4Delegate: onConnectionStateChange: disconnected from device: " + gatt.getDevice().getName());
                // A disconnect wakes the waiter; didConnect is not changed here.
                synchronized(delegate.CONNECT_MONITOR){
                    delegate.CONNECT_MONITOR.notifyAll();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // didConnect is set under the monitor before notifyAll, so the waiter sees it once it
            // re-acquires the lock.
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

    /**
     * Collects each device reported during the scan into the delegate's list.
     */
    static class ScanCallback implements android.bluetooth.BluetoothAdapter.LeScanCallback {

        final Bluetooth4Delegate delegate;

        ScanCallback(Bluetooth4Delegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            ConnectionLog.d("Bluetooth LE scan found device: " + BluetoothDelegate.getDeviceNameForLogs(device));
            synchronized (delegate.SCAN_MONITOR) {
                // Dedup by address under the scan monitor, the same lock connectToBestDevice holds
                // while clearing.
                if (!delegate.uniqueDevicesAddresses.contains(device.getAddress())) {
                    delegate.devices.add(device);
                    delegate.uniqueDevicesAddresses.add(device.getAddress());
                }
            }
        }
    }

    /**
     * Ranks devices by name; ranks run 1 to 4, so the subtraction in compare cannot overflow.
     */
    public static class BluetoothDeviceComparator implements Comparator {
        final Bluetooth4Delegate delegate;

        @Override
        public int compare(Object lhs, Object rhs) {
            return compare((BluetoothDevice) lhs, (BluetoothDevice) rhs);
        }

        public BluetoothDeviceComparator(Bluetooth4Delegate delegate) {
            this.delegate = delegate;
        }

        public int compare(BluetoothDevice lhs, BluetoothDevice rhs) {
            return getOrdinalValue(lhs.getName()) - getOrdinalValue(rhs.getName());
        }

        /**
         * Case-insensitive: the first literal exactly gives 1, the second exactly gives 2, any
         * name containing obd gives 3, anything else or null gives 4; for example OBDII lowercases
         * to obdii and ranks 3.
         */
        private int getOrdinalValue(String name) {
            if (name != null) {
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
}
