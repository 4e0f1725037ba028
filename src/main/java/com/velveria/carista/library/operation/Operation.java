/*
 * Keeps each operation's lifecycle state and fans every change out. setState, onNativeProgress and
 * onNativeVehicleIdentity all end in publish, which updates the native copy, builds the typed
 * state, fills in the vehicle fields, posts the result to the live data and posts one delivery per
 * listener to the main thread. While a question state is shown, the worker thread blocks in await,
 * and the answer methods and cancel wake it through the shared lock and event flag. Subclass
 * constructors set the parent, create the native object and then call postNativeInit; after that a
 * session runs execute once.
 */
package com.velveria.carista.library.operation;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.Device;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.service.BluetoothConnectResult;
import com.velveria.carista.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One job on the vehicle. A session runs it on a worker thread ({@link #execute()}): it waits for
 * the connection hardware, the device type and the device, connects, and then the native library
 * does the vehicle work, reporting progress, until the operation ends in success (state 1) or an
 * error (a negative state). Each state change reaches the status listeners and the rich-state
 * live data on the main thread.
 */
public abstract class Operation<RS extends Operation.RichState> {

    public interface OnStateUpdateListener {
        void onStateUpdate(Operation operation);

        /**
         * Posts one state update of the operation to the main thread.
         */
        default void callOnStateUpdateOnMainThread(Operation operation) {
            final OnStateUpdateListener listener = this;
            final Operation op = operation;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Passes no lock and a flag of its own, so nothing waits for this delivery;
                    // the lock and flag serve a caller that blocks until a delivery has run.
                    notifyStateUpdate(listener, op, null, new AtomicBoolean());
                }
            });
        }

        /**
         * Delivers the update unless the listener was unregistered meanwhile, then marks it done
         * and wakes whoever waits on the lock.
         */
        static void notifyStateUpdate(OnStateUpdateListener listener, Operation operation, Object lock, AtomicBoolean done) {
            try {
                // Delivery is skipped only for a listener that was registered and has since left
                // listeners. registeredOnce keeps such a listener until the cleanup posted by
                // unregisterStatusListener runs, so updates posted before the removal are dropped
                // too. A listener that was never registered and was handed straight to
                // callOnStateUpdateOnMainThread always gets its update.
                if (operation.listeners.contains(listener) || !operation.registeredOnce.contains(listener)) {
                    listener.onStateUpdate(operation);
                }
            } finally {
                // Done is set and waiters are woken in finally, so a listener that throws cannot
                // leave a waiter blocked.
                done.set(true);
                if (lock != null) {
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    public static class RichState {

        /**
         * What every operation reports, whatever its type.
         */
        public static class General {
            public final int state;
            public final int progress;
            public String availableBackupId;
            public VehicleProtocol manufacturerSpecificProtocol;
            public String chassisId;
            public String vin;
            /** The library's id of the vehicle's model and its name for it (the identify flow's suggestion). */
            public String libraryId, suggestedName;
            public Float voltage;
            public List<Device> devices = Collections.emptyList();

            public General(int state, int progress) {
                this.state = state;
                this.progress = progress;
            }

            @Override
            public String toString() {
                return "General(state=" + state + ", progress=" + progress + ")";
            }
        }

        public final General general;

        public RichState(General general) {
            this.general = general;
        }

        @Override
        public String toString() {
            return getClass().getName() + "(state=" + general.state + ", progress=" + general.progress + ")";
        }
    }

    /**
     * All listener deliveries and the unregister cleanup are posted to this one handler, so they
     * run on the main thread in the order they were posted.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Shared by every operation in the process, so each runtime id is unique; the first operation
     * gets number 1.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final String runtimeId;
    final CopyOnWriteArrayList<OnStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds every listener that was registered and not yet cleaned up, including ones just removed
     * from listeners; notifyStateUpdate uses it to tell removed listeners from never-registered
     * ones.
     */
    final CopyOnWriteArrayList<OnStateUpdateListener> registeredOnce = new CopyOnWriteArrayList<>();
    /**
     * postValue works from any thread, but LiveData keeps only the latest value posted before the
     * main thread runs. Observers can therefore miss intermediate states that listeners still
     * receive one by one.
     */
    private final MutableLiveData<RS> richState = new MutableLiveData<>();
    private final Object lock = new Object();

    private volatile int state = State.NOT_STARTED;
    private volatile int progress = 0;
    private volatile boolean cancelled;
    private volatile boolean reportsProgress;
    /**
     * Replaced as a whole and never changed in place: it is emptied at each search and then set to
     * an unmodifiable list of what was found.
     */
    private volatile List<Device> devices = Collections.emptyList();
    private volatile Device selectedDevice;
    /**
     * Guarded by lock. signal sets it and await clears it before asking, so an answer counts only
     * for the wait that is running.
     */
    private boolean event;

    /** The session that runs this operation, set when it is started. */
    public volatile Session session;
    /** The operation whose connection this one continues, if any. */
    public Operation parent;

    protected String availableBackupId;
    /**
     * These identity fields are set by onNativeVehicleIdentity on the worker thread and copied
     * into every General by publish.
     */
    protected VehicleProtocol manufacturerSpecificProtocol;
    protected String chassisId;
    protected String vin;
    protected String libraryId, suggestedName;

    public Operation() {
        this(null);
    }

    /**
     * The runtime id starts with the prefix (the class name when there is none), so that the
     * newest operation of a kind can be found by the prefix.
     */
    protected Operation(String idPrefix) {
        // Example: if the first operation created in the process is a CheckCodesOperation with no
        // prefix, its id is CheckCodesOperation#1.
        runtimeId = (idPrefix != null ? idPrefix : getClass().getSimpleName()) + "#" + COUNTER.incrementAndGet();
    }

    /**
     * Runs after a subclass created its native object.
     */
    protected final void postNativeInit() {
        // Publishes the initial state (not started, progress 0) so the live data holds a value
        // from the start. It must come after the native object is created, because publish calls
        // storeNativeState and makeRichState.
        publish();
    }

    /**
     * The typed state for the native state at the address; operations without a typed state use
     * the general one.
     */
    @SuppressWarnings("unchecked")
    public RS makeRichState(long stateAddress) {
        // The unchecked cast holds only when RS is Operation.RichState itself. A subclass with its
        // own RichState type overrides this method, as CheckCodesOperation does.
        return (RS) new RichState(new RichState.General(state, progress));
    }

    public String getRuntimeId() {
        return runtimeId;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    public boolean reportsProgress() {
        return reportsProgress;
    }

    public LiveData<RS> getRichState() {
        return richState;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public String getAvailableBackupId() {
        return availableBackupId;
    }

    public VehicleProtocol getManufacturerSpecificProtocol() {
        return manufacturerSpecificProtocol;
    }

    public String getConnectedChassisId() {
        return chassisId;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void registerStatusListener(OnStateUpdateListener listener) {
        // addIfAbsent makes a second registration a no-op, so a listener never gets two deliveries
        // for one publish.
        registeredOnce.addIfAbsent(listener);
        listeners.addIfAbsent(listener);
        // A listener gets the current state at once.
        listener.callOnStateUpdateOnMainThread(this);
    }

    public void unregisterStatusListener(OnStateUpdateListener listener) {
        listeners.remove(listener);
        // Updates already posted to the main thread run first and still skip the listener.
        MAIN.post(() -> {
            // A listener registered again before this cleanup ran is back in listeners, so it
            // keeps its registeredOnce entry.
            if (!listeners.contains(listener)) {
                registeredOnce.remove(listener);
            }
        });
    }

    public void removeOnStateUpdateListener(OnStateUpdateListener listener) {
        unregisterStatusListener(listener);
    }

    /**
     * Asks the operation to stop. Returns false when it cannot stop now (never, for a plain
     * operation); a finished operation has nothing to stop.
     */
    public boolean cancel() {
        if (State.isFinished(state)) {
            return true;
        }
        // The flag is set before signal, so a worker in await sees it and returns false instead of
        // taking the wakeup as an answer.
        cancelled = true;
        cancelNative();
        signal();
        // Only an operation that has not yet reached execute is ended here. A running one is ended
        // by its worker, which turns the flag into CANCELLED.
        if (state == State.NOT_STARTED || state == State.WAITING_FOR_PREVIOUS_OPERATION) {
            setState(State.CANCELLED);
        }
        return true;
    }

    public void onConnectionHardwareTurnedOn() {
        answer(State.CONNECTION_HARDWARE_OFF, State.CONNECTION_PERMISSIONS_MISSING);
    }

    public void onDeviceTypeSelected() {
        answer(State.SELECT_DEVICE_TYPE);
    }

    public void onDeviceSelected(Device device) {
        selectedDevice = device;
        answer(State.SELECT_DEVICE);
    }

    public void onIgnitionCycled() {
        answer(State.IGNITION_CYCLE_NEEDED);
    }

    /**
     * Wakes the wait only while the operation asks one of these questions: the screens handle a
     * state once per delivered update (onCreate and onPostResume both replay it), and a repeated
     * answer must not wake a later wait.
     */
    private void answer(int... questions) {
        // The check and the signal happen under the same lock that await holds while setting the
        // question state, so an answer cannot slip in between the state change and the wait.
        synchronized (lock) {
            for (int question : questions) {
                if (state == question) {
                    signal();
                    return;
                }
            }
        }
    }

    private void signal() {
        synchronized (lock) {
            event = true;
            lock.notifyAll();
        }
    }

    /** Waits for the user's answer (signal or cancel). Returns false when cancelled. */
    private boolean await(int waitingState) {
        synchronized (lock) {
            event = false;
            setState(waitingState);
            while (!event && !cancelled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt is treated as a cancellation, so the wait ends and the caller
                    // gets false.
                    cancelled = true;
                }
            }
        }
        return !cancelled;
    }

    /** Called from the session's worker thread while another operation runs. */
    public void markWaiting() {
        if (state == State.NOT_STARTED) {
            setState(State.WAITING_FOR_PREVIOUS_OPERATION);
        }
    }

    /**
     * Runs the operation to its end on the calling thread, which must not be the main thread.
     */
    public void execute() {
        if (State.isFinished(state)) {
            return;
        }
        if (cancelled) {
            setState(State.CANCELLED);
            return;
        }
        int result = needsConnection() ? connect() : State.SUCCESS;
        if (result == State.SUCCESS) {
            // reportsProgress is set before COMMUNICATING is published, so listeners see it true
            // in that update; it is cleared again before the final state is published.
            reportsProgress = true;
            setState(State.COMMUNICATING);
            result = cancelled ? State.CANCELLED : runNative();
            // A cancel during runNative turns an unfinished result into CANCELLED, but a finished
            // result from the native side (success or error) is kept.
            if (cancelled && !State.isFinished(result)) {
                result = State.CANCELLED;
            }
        }
        reportsProgress = false;
        setState(result);
    }

    /**
     * Brings up the connection to the adapter: hardware on and permitted, device type, device,
     * connect. Returns 1 when connected, else the state code the operation ends with.
     */
    private int connect() {
        Session session = this.session;
        if (session == null) {
            return State.NO_CONNECTION_HARDWARE;
        }
        // Each round re-reads the connector and re-checks everything, because any answer may have
        // changed the connector, the hardware or the permissions.
        while (true) {
            if (cancelled) return State.CANCELLED;
            Connector connector = session.connector;
            if (connector != null && connector.isConnected()) {
                return State.SUCCESS;
            }
            if (connector == null) {
                if (!await(State.SELECT_DEVICE_TYPE)) return State.CANCELLED;
                if (session.connector == null) {
                    // No type was chosen; asking again would only repeat the question.
                    return State.CANCELLED;
                }
                continue;
            }
            if (!connector.isHardwarePresent()) {
                return State.NO_CONNECTION_HARDWARE;
            }
            if (!connector.isHardwareOn()) {
                if (!await(State.CONNECTION_HARDWARE_OFF)) return State.CANCELLED;
                // If the user answered but the hardware is still off, the operation ends as
                // cancelled instead of asking again.
                if (!connector.isHardwareOn()) return State.CANCELLED;
                continue;
            }
            if (!connector.hasPermissions()) {
                if (!await(State.CONNECTION_PERMISSIONS_MISSING)) return State.CANCELLED;
                if (!connector.hasPermissions()) return State.CANCELLED;
                continue;
            }
            Device device = null;
            // Only the BLUETOOTH_2 type searches for devices and asks for one; any other type
            // connects with a null device.
            if (connector.getType() == Connector.Type.BLUETOOTH_2) {
                // The previous round's list and choice are cleared first, so neither the search
                // screen nor a stale selection carries over.
                devices = Collections.emptyList();
                selectedDevice = null;
                setState(State.SEARCHING_FOR_DEVICES);
                List<Device> found = connector.findDevices();
                if (found.isEmpty()) {
                    // No adapter to choose: ends as a failed connection, whose dialog offers the no-adapter screen.
                    return State.CANNOT_CONNECT;
                }
                devices = Collections.unmodifiableList(found);
                if (!await(State.SELECT_DEVICE)) return State.CANCELLED;
                device = selectedDevice;
                // If the wait ends without a device, for example after an answer that carried
                // null, the operation ends as cancelled.
                if (device == null) return State.CANCELLED;
            }
            setState(State.CONNECTING);
            BluetoothConnectResult connection = connector.connect(device);
            if (!connection.isSuccess()) {
                // A failure after a cancel is reported as CANCELLED; otherwise the connector's
                // error code becomes the final state.
                return cancelled ? State.CANCELLED : connection.errorCode;
            }
            return State.SUCCESS;
        }
    }

    /**
     * Called by the native library once it reached the vehicle and knows who it is.
     */
    protected final void onNativeVehicleIdentity(String vin, String chassisId, int protocol, String libraryId, String suggestedName) {
        this.vin = vin;
        this.libraryId = libraryId;
        this.suggestedName = suggestedName;
        this.chassisId = chassisId;
        // A negative protocol means none; any other value indexes VehicleProtocol.values(), so a
        // value past the end throws.
        this.manufacturerSpecificProtocol = protocol < 0 ? null : VehicleProtocol.values()[protocol];
        publish();
    }

    /**
     * Called by the native library when the vehicle needs the ignition switched off and on: waits
     * for the user (onIgnitionCycled); false when the operation was cancelled meanwhile.
     */
    protected final boolean onNativeIgnitionCycleNeeded() {
        if (!await(State.IGNITION_CYCLE_NEEDED)) return false;
        setState(State.COMMUNICATING);
        return true;
    }

    /**
     * Called by the native library while it works.
     */
    protected final void onNativeProgress(int progress) {
        // Progress is clamped to 0..100, so 130 becomes 100 and -5 becomes 0; the unchanged state
        // is republished with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        publish();
    }

    protected final void setState(int newState) {
        // Once the operation has finished, its state is frozen, and later calls from cancel,
        // markWaiting or the native side cannot change it.
        if (State.isFinished(state)) {
            return;
        }
        state = newState;
        // Success forces progress to 100, so a bar ends full even when the last native report was
        // lower.
        if (newState == State.SUCCESS) {
            progress = 100;
        }
        publish();
    }

    private void publish() {
        // Runs before makeRichState so that typed states built on the native side see this state
        // and progress.
        storeNativeState(state, progress);
        RS rs = makeRichState(getNativeHandle());
        // When no rich state is made, the live data keeps its old value, but the listeners are
        // still notified.
        if (rs != null) {
            rs.general.availableBackupId = availableBackupId;
            rs.general.manufacturerSpecificProtocol = manufacturerSpecificProtocol;
            rs.general.chassisId = chassisId;
            rs.general.vin = vin;
            rs.general.libraryId = libraryId;
            rs.general.suggestedName = suggestedName;
            rs.general.devices = devices;
            richState.postValue(rs);
        }
        // One delivery is posted for each listener in the snapshot taken here; a listener removed
        // in the meantime is skipped by notifyStateUpdate.
        for (OnStateUpdateListener listener : listeners) {
            listener.callOnStateUpdateOnMainThread(this);
        }
    }

    /** The address of this operation's native object, or 0 when it has none. */
    private native long getNativeHandle();

    /** Keeps the native object's copy of the state current, for the native rich-state makers. */
    private native void storeNativeState(int state, int progress);

    /** Does the vehicle work over the connection; returns the state the operation ends with. */
    private native int runNative();

    private native void cancelNative();

    /** False for the operations that work without the vehicle (an offline check). */
    private native boolean needsConnection();

    @Override
    public String toString() {
        return runtimeId + "(state=" + state + ")";
    }
}
