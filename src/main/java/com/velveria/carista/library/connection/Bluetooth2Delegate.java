/*
 * Finds Classic Bluetooth devices that may be OBD2 adapters and opens RFCOMM serial connections to
 * them. A search delivers bonded devices first, then starts adapter discovery, and
 * newDeviceReceiver forwards discovery broadcasts to the one active callback held in
 * onPotentialUnbondedDeviceFoundCallback. That field is read and changed only under its lock, and
 * a search ends when discovery finishes, cancelDeviceSearch runs or stop runs; each of these
 * unregisters the receiver, calls onSearchDone and clears the field. connectToBestDevice picks a
 * candidate through getBestGuessObd2Device, which may block for a discovery, and then
 * connectToDevice tries insecure, secure and channel-numbered sockets in that order. Both of these
 * block, and getBestGuessObd2Device refuses to run on the main thread.
 */
package com.velveria.carista.library.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.velveria.util.ConnectionLog;
import com.velveria.util.ThreadHelpers;
import com.velveria.carista.App;
import com.velveria.carista.service.BluetoothConnectResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Provides access to Bluetooth 2 devices and BluetoothConnection instances.
 * It also acts as a suggestion mechanism for finding the most likely OBD2 device.
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Bluetooth2Delegate extends BluetoothDelegate {

    /**
     * Counts of tries per socket strategy in connectToDevice; the private count also sets the
     * highest RFCOMM channel tried, so channels 1 and 2.
     */
    private static final int MAX_BT_CONNECT_ATTEMPTS_INSECURE = 1;
    private static final int MAX_BT_CONNECT_ATTEMPTS_SECURE = 1;
    private static final int MAX_BT_CONNECT_ATTEMPTS_PRIVATE = 2;
    /**
     * Upper bound on how long getBestGuessObd2Device waits for discovery to report onSearchDone:
     * 15000 ms is 15 seconds.
     */
    private static final long FIND_BEST_UNBONDED_DEVICE_TIMEOUT_MS = 15000L;

    /**
     * SerialPortServiceClass_UUID predefined UUID
     */
    private static final String WELL_KNOWN_RFCOMM_SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    /**
     * Used to register and unregister newDeviceReceiver.
     */
    private Context context;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread running the
     * constructor, which must have one; callbacks posted by findPotentialDevices and
     * getPotentialUnbondedDevices run on that thread.
     */
    private Handler mainHandler;

    /**
     * Guards onPotentialUnbondedDeviceFoundCallback, which is touched both by the thread running a
     * search and by the broadcast receiver.
     */
    final Object onPotentialUnbondedDeviceFoundCallbackLock = new Object();
    /**
     * Non-null exactly while an unbonded-device search is running; it is the only callback the
     * receiver reports to, so at most one search is live at a time.
     */
    OnDeviceFoundCallback onPotentialUnbondedDeviceFoundCallback;

    //setup for Bluetooth version 2
    public Bluetooth2Delegate(Context context) {
        this.context = context;
        mainHandler = new Handler();
        // connectToBestDevice reads the last connected device's MAC address and BLE flag from
        // these preferences.
        prefs = context.getSharedPreferences("CarTalkPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Ends a running search as discovery finishing would, but without calling cancelDiscovery on
     * the adapter; with no search running it does nothing.
     */
    public void stop() {
        synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
            if (onPotentialUnbondedDeviceFoundCallback != null) {
                ConnectionLog.w("BluetoothManager getting destroyed while searching for devices");
                unregisterNewDeviceReceivers();
                onPotentialUnbondedDeviceFoundCallback.onSearchDone();
                onPotentialUnbondedDeviceFoundCallback = null;
            }
        }
    }

    /**
     * Blocks the calling thread, and throws on the main thread through getBestGuessObd2Device, so
     * call it from a worker thread.
     */
    public BluetoothConnectResult connectToBestDevice() {
        BluetoothConnectResult result;

        BluetoothDevice bestGuess = getBestGuessObd2Device();
        BluetoothDevice lastDevice = getDeviceFromMac(prefs.getString("last_device_mac_address", null));
        boolean isBle = prefs.getBoolean("last_device_is_ble", false);

        // The guess is tried when no last device is stored and the last device was not BLE, or
        // when a stored last device has a different address. Example: guess and stored device
        // share an address, so nothing is tried and the no_device event is sent; no stored device
        // but the BLE flag is true also skips.
        if (bestGuess != null && (lastDevice == null && !isBle ||
                    lastDevice != null && !(bestGuess.getAddress().equalsIgnoreCase(lastDevice.getAddress())))) {
            ConnectionLog.d("Trying best-guess device: " + getDeviceNameForLogs(bestGuess));
            result = connectToDevice(bestGuess);
            if (result.isSuccess()) {
                App.ANALYTICS_TRACKER.sendEvent("bluetooth", "connect_best_guess",
                        "connected", null);
                return result;
            } else {
                App.ANALYTICS_TRACKER.sendEvent("bluetooth", "connect_best_guess",
                        "fail", null);
            }
        } else {
            App.ANALYTICS_TRACKER.sendEvent("bluetooth", "connect_best_guess",
                    "no_device", null);
        }
        // Both the no-candidate path and the failed-connection path end here with the same result
        // code.
        return new BluetoothConnectResult(-3);
    }

    /**
     * Tries each strategy in order and stops at the first socket that connects;
     * connectionTypeAttempt records which one and on which try, e.g. "private_2" for channel 2. It
     * blocks during connect and for two more seconds after the streams are set up.
     */
    public BluetoothConnectResult connectToDevice(BluetoothDevice bluetoothDevice) {
        BluetoothConnectResult result;

        String connectionTypeAttempt = "";
        BluetoothSocket socket = null;
        boolean connected = false;

        // try to connect on an insecure RFCOMM socket first if possible
        int insecureSuccessAttemptNumber = 0;
        // The insecure socket call only exists from API 10, so older systems go straight to the
        // secure attempts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            int attemptNumber = 1;
            while (!connected && attemptNumber <= MAX_BT_CONNECT_ATTEMPTS_INSECURE) {
                try {
                    // Start RFCOMM connection
                    //   reflection is needed because createInsecureRfcommSocketToServiceRecord was
                    //   added in API 10
                    socket = (BluetoothSocket) BluetoothDevice.class.getDeclaredMethod("createInsecureRfcommSocketToServiceRecord",
                            new Class[]{UUID.class}).invoke(
                            bluetoothDevice, new Object[]{UUID.fromString(WELL_KNOWN_RFCOMM_SPP_UUID)});

                    // connect blocks until the link is up or throws; any exception, including a
                    // reflection failure, sends control to the catch.
                    socket.connect();
                    connected = true;
                    insecureSuccessAttemptNumber = attemptNumber;
                    connectionTypeAttempt = "insecure_" + insecureSuccessAttemptNumber;
                } catch (Exception e) {
                    // socket may still be null here if the reflective call failed, and closeSocket
                    // ignores null.
                    closeSocket(socket);
                    ConnectionLog.e("Insecure attempt #" + attemptNumber
                            + " to connect to BT device " + getDeviceNameForLogs(bluetoothDevice)
                            + " failed", e);
                }
                // Moves to the next try; with one insecure try allowed the loop runs once.
                attemptNumber += 1;
            }
        }

        // then try to connect on a secure RFCOMM socket
        int secureSuccessAttemptNumber = 0;
        int attemptNumber = 1;
        // Runs only if the insecure attempt did not connect, because connected guards every loop.
        while (!connected && attemptNumber <= MAX_BT_CONNECT_ATTEMPTS_SECURE) {
            try {
                // create secure RFCOMM socket
                socket = bluetoothDevice.createRfcommSocketToServiceRecord(
                        UUID.fromString(WELL_KNOWN_RFCOMM_SPP_UUID));

                socket.connect();
                connected = true;
                secureSuccessAttemptNumber = attemptNumber;
                connectionTypeAttempt = "secure_" + secureSuccessAttemptNumber;
            } catch (Exception e) {
                closeSocket(socket);
                ConnectionLog.e("Secure attempt #" + attemptNumber
                        + " to connect to BT device " + getDeviceNameForLogs(bluetoothDevice)
                        + " failed", e);
            }
            attemptNumber++;
        }

        // then try to connect on a private socket created by reflection,
        //   using the attempt number as the RFCOMM channel
        int privateSuccessAttemptNumber = 0;
        attemptNumber = 1;
        // attemptNumber is passed as the RFCOMM channel, so this tries channel 1 and then channel
        // 2 directly, without a service record lookup.
        while (!connected && attemptNumber <= MAX_BT_CONNECT_ATTEMPTS_PRIVATE) {
            try {
                socket = (BluetoothSocket) BluetoothDevice.class
                        .getDeclaredMethod("createRfcommSocket", int.class)
                        .invoke(bluetoothDevice, attemptNumber);
                // A connection here skips the analytics failure path below and continues with
                // stream setup.
                socket.connect();
                connected = true;
                privateSuccessAttemptNumber = attemptNumber;
                connectionTypeAttempt = "private_" + privateSuccessAttemptNumber;
            } catch (Exception e) {
                closeSocket(socket);
                ConnectionLog.e("Private attempt #" + attemptNumber
                        + " to connect to BT device " + getDeviceNameForLogs(bluetoothDevice)
                        + " failed", e);
            }
            attemptNumber += 1;
        }

        // All strategies failed; every failed socket was already closed in its catch block.
        if (!connected) {
            App.ANALYTICS_TRACKER.sendEvent("bluetooth", "connect_failed",
                    "fail", null);
            result = new BluetoothConnectResult(-4);
            return result;
        } else {
            App.ANALYTICS_TRACKER.sendEvent("bluetooth", "connected",
                    connectionTypeAttempt, null);
        }

        ConnectionLog.d("Connected!");

        // set up the streams
        InputStream in;
        // A stream failure after a good connect closes the socket and reports the same code as a
        // failed connect.
        try {
            in = socket.getInputStream();
        } catch (IOException e) {
            ConnectionLog.e("Failed to get RFCOMM input stream", e);
            closeSocket(socket);
            return new BluetoothConnectResult(-4);
        }
        OutputStream out;
        try {
            // The input stream was obtained first, so a failure here still closes the socket,
            // which the streams come from.
            out = socket.getOutputStream();
        } catch (IOException e) {
            ConnectionLog.e("Failed to get RFCOMM output stream", e);
            closeSocket(socket);
            return new BluetoothConnectResult(-4);
        }

        ConnectionLog.d("Streams established!");

        // make sure this device is marked as the most
        // successfully-connected-to vehicle
        saveSuccessfullyConnectedDevice(bluetoothDevice, false);

        // Give the adapter some time before it is used.
        ThreadHelpers.sleep(2 * 1000);

        // AndroidBluetooth2Device takes its name from the device, falling back to the MAC address
        // when the name is null or blank after trimming.
        result = new BluetoothConnectResult(
                new AndroidBluetooth2Device(bluetoothDevice),
                new AndroidBluetooth2Connection(socket, in, out));
        return result;
    }

    /**
     * Closing errors are ignored because the socket is being discarded anyway.
     */
    private void closeSocket(BluetoothSocket socket) {
        if(socket != null) {
            try {
                socket.close();
            } catch(IOException e2){}
        }
    }

    /**
     * Returns the most likely OBD2 device, or null if none or
     * more than one is found.
     *
     * @return best guess
     */
    private BluetoothDevice getBestGuessObd2Device() {

        // The method can block for up to FIND_BEST_UNBONDED_DEVICE_TIMEOUT_MS waiting on a search,
        // so running it on the main thread is refused.
        if(ThreadHelpers.isMainThread()) {
            throw new IllegalStateException(
                    "getBestGuessObd2Device should not be run on the main thread");
        }

        // handle the most common case of not more than 1 bonded bluetooth OBD device
        List<BluetoothDevice> bondedLikelyObd2Devices = new ArrayList<BluetoothDevice>();
        // Bonded devices are checked with the stricter name-based test, so an unnamed bonded
        // device never counts.
        Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
        if(bondedDevices != null) {
            for (BluetoothDevice bondedDevice : bondedDevices) {
                if(isLikelyObd2Device(bondedDevice)) {
                    bondedLikelyObd2Devices.add(bondedDevice);
                }
            }
        }

        // Two or more likely bonded devices are ambiguous; null is returned at once and no
        // discovery is started.
        if(bondedLikelyObd2Devices.size() > 1) {
            ConnectionLog.d("Found " + bondedLikelyObd2Devices.size()
                    + " bonded likely OBD2 devices, returning null");

            App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                    "get_best_guess", "num_bonded_more", (long)bondedLikelyObd2Devices.size());

            return null;
        } else if(bondedLikelyObd2Devices.size() == 1) {
            ConnectionLog.d("Found exactly 1 bonded likely OBD2 device, returning it");

            App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                    "get_best_guess", "num_bonded_1", null);

            return bondedLikelyObd2Devices.get(0);
        }

        // start searching for devices, then filter out the ones
        // that are not likely to be OBD2 devices

        App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                "get_best_guess", "num_bonded_0", null);

        // Keyed by address, so a device reported by both onDeviceFound and onNameUpdate is counted
        // once. Example: found with no name, it is rejected; after a name change to one containing
        // OBD it is added.
        final Map<String, BluetoothDevice> likelyUnbondedDevices =
                new HashMap<String, BluetoothDevice>();

        // A local monitor for this call only; it is held while the search starts, and wait
        // releases it, so onSearchDone cannot take it and notify before this thread is waiting.
        final Object LOCK = new Object();
        ConnectionLog.d("Starting search for best-guess unbonded device.");

        synchronized (LOCK) {
            // These callbacks run wherever the receiver and mainHandler deliver them, not on this
            // thread.
            getPotentialUnbondedDevices(new OnDeviceFoundCallback() {
                @Override
                public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                    if (isLikelyObd2Device(bluetoothDevice)) {
                        likelyUnbondedDevices.put(bluetoothDevice.getAddress(), bluetoothDevice);
                    }
                }

                @Override
                public void onNameUpdate(BluetoothDevice bluetoothDevice) {
                    // a device's name may only become known after it was found
                    if (isLikelyObd2Device(bluetoothDevice)) {
                        likelyUnbondedDevices.put(bluetoothDevice.getAddress(), bluetoothDevice);
                    }
                }

                @Override
                public void onSearchDone() {
                    ConnectionLog.d("Search for best-guess unbonded device done.");
                    // Blocks until the waiting thread is inside wait, which releases the monitor.
                    synchronized (LOCK) {
                        LOCK.notify();
                    }
                }
            });

            try {
                // Returns after onSearchDone's notify or after at most 15 seconds, whichever comes
                // first.
                LOCK.wait(FIND_BEST_UNBONDED_DEVICE_TIMEOUT_MS);
            } catch (InterruptedException e) {
                ConnectionLog.e("Unbonded device search lock was interrupted", e);
            }
        }

        // After a timeout discovery may still be running, so the search is ended explicitly; if
        // onSearchDone already ran, the callback field is null and cancelDeviceSearch does not
        // call it again.
        ConnectionLog.d("Search for best-guess unbonded device stopped; cancelling.");

        // make sure we at least stop the search
        cancelDeviceSearch();

        // Only a single candidate is returned; zero or several give null, the same rule as for
        // bonded devices.
        if(likelyUnbondedDevices.size() == 0) {
            ConnectionLog.d("Found zero unbonded likely OBD2 devices, returning null");
            App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                    "get_best_guess", "num_unbonded_0", null);
            return null;
        } else if(likelyUnbondedDevices.size() == 1) {
            ConnectionLog.d("Found exactly 1 unbonded likely OBD2 device, returning it");
            App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                    "get_best_guess", "num_unbonded_1", null);
            return likelyUnbondedDevices.values().iterator().next();
        } else {
            ConnectionLog.d("Found " + likelyUnbondedDevices.size()
                    + " likely unbonded OBD2 devices, returning null");
            App.ANALYTICS_TRACKER.sendEvent("bluetooth",
                    "get_best_guess", "num_unbonded_more", (long)likelyUnbondedDevices.size());
            return null;
        }
    }

    /**
     * Starts searching for devices to potentially connect to.  Callbacks will be triggered
     * as devices are found.  There is no guarantee that anything will be found.
     *
     * @param perDeviceCallback
     */
    public void findPotentialDevices(final OnDeviceFoundCallback perDeviceCallback) {
        // Every callback is posted to mainHandler, so nothing is delivered inside this call, even
        // for bonded devices.
        ConnectionLog.d("Finding potential Bluetooth 2 devices");
        //first the bonded devices should be shown
        final Set<BluetoothDevice> potentialBondedDevices = getPotentialBondedDevices();
        // Null means the bonded set could not be read (no adapter, Bluetooth off or a null set);
        // only onSearchDone is posted and no discovery starts.
        if(potentialBondedDevices == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    perDeviceCallback.onSearchDone();
                }
            });
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // All bonded candidates are delivered in one posted task, before any
                    // discovered device can be reported through mainHandler.
                    for (BluetoothDevice bluetoothDevice : potentialBondedDevices) {
                        perDeviceCallback.onDeviceFound(bluetoothDevice);
                    }
                }
            });
            // Discovery starts on the calling thread right after the bonded task is posted.
            getPotentialUnbondedDevices(perDeviceCallback);
        }
    }

    /**
     * Stops adapter discovery and then ends the running search; a second call finds the callback
     * null and only logs.
     */
    public void cancelDeviceSearch() {
        ConnectionLog.d("Canceling BT device search");
        if(btAdapter!=null) {
            try {
                // An exception here is logged so the callback cleanup below still runs.
                btAdapter.cancelDiscovery();
            } catch (Exception e) {
                ConnectionLog.e("cancelDiscovery failed", e);
            }
        }
        synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
            if (onPotentialUnbondedDeviceFoundCallback != null) {
                unregisterNewDeviceReceivers();
                onPotentialUnbondedDeviceFoundCallback.onSearchDone();
                onPotentialUnbondedDeviceFoundCallback = null;
            } else {
                ConnectionLog.d("cancelDeviceSearch: no need to unregister receivers (already done)");
            }
        }
    }

    ///////////////////////////////
    ///////     PRIVATE methods
    ///////////////////////////////

    ////////
    // Helper methods for findPotentialDevices
    // (both bonded and unbonded)
    ///////
    private Set<BluetoothDevice> getPotentialBondedDevices() {

        // Returns null when the set can't be read and an empty set when nothing passes the class
        // test; findPotentialDevices tells these apart.
        Set<BluetoothDevice> potentialOBDDevices = null;
        if(btAdapter==null) {
            ConnectionLog.e("Device does not support Bluetooth");
        } else if(!btAdapter.isEnabled()) {
            ConnectionLog.e("Bluetooth is turned off");
        } else {
            Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
            if(bondedDevices == null) {
                ConnectionLog.e("Got null set of bonded devices");
            } else {
                potentialOBDDevices = new HashSet<BluetoothDevice>();
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    if (isPotentialObd2Device(bluetoothDevice)) {
                        potentialOBDDevices.add(bluetoothDevice );
                    }
                }
            }
        }

        return potentialOBDDevices;
    }

    /**
     * When there is no adapter or Bluetooth is off, onSearchDone is posted and the callback field
     * is left unchanged.
     */
    private void getPotentialUnbondedDevices(final OnDeviceFoundCallback perDeviceCallback) { 

        if(btAdapter==null) {
            ConnectionLog.e("Device does not support Bluetooth");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    perDeviceCallback.onSearchDone();
                }
            });
            return;
        } else if(!btAdapter.isEnabled()) {
            ConnectionLog.e("Bluetooth is turned off");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    perDeviceCallback.onSearchDone();
                }
            });
            return;
        }

        // A new search replaces a running one; the old callback is dropped without getting
        // onSearchDone, and the receiver is unregistered before being registered again below.
        synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
            if (onPotentialUnbondedDeviceFoundCallback != null) {
                ConnectionLog.e("getPotentialUnbondedDevices: Already searching for devices; restarting search");
                unregisterNewDeviceReceivers();
            }
            onPotentialUnbondedDeviceFoundCallback = perDeviceCallback;
        }

        // cancel any running discovery before starting a new one
        btAdapter.cancelDiscovery();

        // Receivers are registered before startDiscovery so found-device broadcasts from the new
        // discovery are not missed.
        registerNewDeviceReceivers();

        // start scanning for new devices
        try {
            // A failure is only logged; the callback stays set until discovery finishes,
            // cancelDeviceSearch or stop clears it.
            btAdapter.startDiscovery();
        } catch (Exception e) {
            ConnectionLog.e("startDiscovery failed", e);
        }
    }

    ////////
    // Helper methods for getPotentialUnbondedDevices (only) 
    ///////
    final void unregisterNewDeviceReceivers() {
        // One unregisterReceiver call removes the receiver for all four action filters; errors,
        // such as the receiver not being registered, are logged instead of thrown.
        ConnectionLog.d("Unregistering new-device receivers");
        try {
            context.unregisterReceiver(newDeviceReceiver);
        } catch(Exception e) {
            ConnectionLog.e("Failed to unregister new-device receivers", e);
        }
    }

    private void registerNewDeviceReceivers() {
        ConnectionLog.d("Registering new-device receivers");
        // Each call adds one action filter to the same receiver object.
        context.registerReceiver(newDeviceReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        context.registerReceiver(newDeviceReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        context.registerReceiver(newDeviceReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        context.registerReceiver(newDeviceReceiver, new IntentFilter(BluetoothDevice.ACTION_NAME_CHANGED));
    }

    /**
     * Receives discovery broadcasts and forwards found devices to the
     * callback of the current search.
     */
    private BroadcastReceiver newDeviceReceiver = new BroadcastReceiver() {
        // Broadcast receivers registered this way run on the main thread, so callbacks reached
        // from here run there too.
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Discovery start needs no action; the search is already set up by
            // getPotentialUnbondedDevices.
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {

                // nothing to do when discovery starts

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

                // Ends the search the same way cancelDeviceSearch does, except that discovery has
                // already stopped.
                ConnectionLog.d("Got ACTION_DISCOVERY_FINISHED, threadIsMain = "
                        + ThreadHelpers.isMainThread());
                synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
                    // A null callback means the search was already ended elsewhere, so a late
                    // finish broadcast does nothing.
                    if (onPotentialUnbondedDeviceFoundCallback != null) {
                        unregisterNewDeviceReceivers();
                        onPotentialUnbondedDeviceFoundCallback.onSearchDone();
                        onPotentialUnbondedDeviceFoundCallback = null;
                    }
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // a Bluetooth device was found
                BluetoothDevice bluetoothDevice = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only the class test is applied here; the name-based test is left to the
                // callback, as in getBestGuessObd2Device.
                synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
                    if (bluetoothDevice != null && isPotentialObd2Device(bluetoothDevice)) {
                        // Broadcasts arriving after the search ended find a null callback and are
                        // dropped.
                        if (onPotentialUnbondedDeviceFoundCallback != null) {
                            onPotentialUnbondedDeviceFoundCallback.onDeviceFound(bluetoothDevice);
                        }
                    }
                }
            } else if (BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {

                // a device's name has been retrieved or changed
                BluetoothDevice bluetoothDevice =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Name changes are forwarded separately because a device's name may be unknown
                // when it is first found, and name-based tests need it.
                synchronized (onPotentialUnbondedDeviceFoundCallbackLock) {
                    if (bluetoothDevice != null && isPotentialObd2Device(bluetoothDevice)) {
                        if (onPotentialUnbondedDeviceFoundCallback != null) {
                            onPotentialUnbondedDeviceFoundCallback.onNameUpdate(bluetoothDevice);
                        }
                    }
                }
            }
        }
    };
    ///////////////////////////
    /////    STATIC HELPERS
    ///////////////////////////
    public interface OnDeviceFoundCallback {
        /**
         * Reports that a device was found
         *
         * @param bluetoothDevice
         */
        void onDeviceFound(BluetoothDevice bluetoothDevice);

        /**
         * Reports that a device's name has been updated
         *
         * @param bluetoothDevice
         */
        void onNameUpdate(BluetoothDevice bluetoothDevice);

        /**
         * Reports that the device search is complete.
         * Will be called even if no devices are found (unlike
         * onDeviceFound).
         */
        void onSearchDone();
    }

    /**
     * Checks whether a device is a potential OBD2 adapter, based on its Class
     * (e.g. phone, computer).
     * @return
     */
    static boolean isPotentialObd2Device(BluetoothDevice potentialDevice) {
        // A missing class gives true so such a device is not hidden. Otherwise only audio/video,
        // computer and phone major classes are excluded: a phone gives false, an uncategorized
        // device gives true.
        boolean potential = false;
        BluetoothClass btClass = potentialDevice.getBluetoothClass();
        if(btClass == null) {
            ConnectionLog.e("Device \"" + getDeviceNameForLogs(potentialDevice)
                    + "\" has null BT class; allowing, just in case.");
            potential = true;
        } else {
            int majorDeviceClass = btClass.getMajorDeviceClass();
            potential = !(
                    majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
                            || majorDeviceClass == BluetoothClass.Device.Major.COMPUTER
                            || majorDeviceClass == BluetoothClass.Device.Major.PHONE
            );
            // Major and full device classes are logged in hexadecimal.
            ConnectionLog.d("isPotentialObd2Device returning " + potential
                    + " about \"" + getDeviceNameForLogs(potentialDevice)
                    + "\" w/ major class " + String.format("%X", majorDeviceClass)
                    + ", whole class: " + String.format("%X", potentialDevice.getBluetoothClass().getDeviceClass()));
        }
        return potential;
    }

    /**
     * Checks to see if a device is likely to be an OBD2 device, based on its class and name.
     */
    static boolean isLikelyObd2Device(BluetoothDevice potentialDevice) {
        // Requires a non-null name, the class test and one of the listed substrings.
        boolean likely = false;

        String deviceName = potentialDevice.getName();
        if(deviceName != null) {
            // Uppercasing with a fixed locale makes the match case-insensitive, e.g. "Obd Link"
            // becomes "OBD LINK" and matches "OBD".
            deviceName = deviceName.toUpperCase(Locale.US);
            if(isPotentialObd2Device(potentialDevice)
                    && (deviceName.contains("OBD")
                    || deviceName.contains("ELM")
                        || deviceName.contains("SCAN")
                        || deviceName.contains("CARISTA")
                        || deviceName.contains("VIECAR")
                    )) {
                likely = true;
            }
        }

        return likely;
    }
}
