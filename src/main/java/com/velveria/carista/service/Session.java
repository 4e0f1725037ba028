/*
 * Runs vehicle operations one at a time on a single worker thread and records them by runtime id
 * for lookup. It keeps CommunicationService bound while callers hold a binding or an operation is
 * unfinished. startOperation records the operation, marks it waiting if another is unfinished, and
 * queues it. The worker asks the bound service to show the notice, executes, and then
 * onOperationEnded may unbind and schedules a delayed disconnect. pendingTask is the single
 * idle-disconnect token shared by the threads: clearing or replacing it turns any earlier posted
 * task into a no-op.
 */
package com.velveria.carista.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.velveria.carista.library.connection.AndroidBluetoothConnector;
import com.velveria.carista.library.connection.Connector;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's link to the vehicle: it keeps the connector to the adapter, runs the operations one
 * after another on its worker thread, keeps them by runtime id so that screens can attach to
 * them, and binds the communication service that shows the running operation's notification.
 */
public class Session implements ServiceConnection {
    /** How long the connection stays up after the last operation ended. */
    public static final long DISCONNECT_DELAY_MS = 60 * 1000L;

    /**
     * Disconnects the adapter once the session has been idle; cleared when it ran or when a new
     * operation starts.
     */
    public static final class PendingTask implements Runnable {
        public final Session owner;

        public PendingTask(Session owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Acts only while this is still the session's token. A later startOperation clears it
            // and a later onOperationEnded replaces it, so an older task reaching the handler does
            // nothing.
            if (owner.pendingTask == this) {
                owner.pendingTask = null;
                owner.disconnect();
            }
        }
    }

    public final Context context;
    /**
     * Volatile because the worker thread, the main thread and binder callbacks read and write
     * these without the session lock.
     */
    public volatile Connector connector;
    public volatile CommunicationService cs;
    public volatile PendingTask pendingTask;

    /**
     * Insertion order lets findOperation treat the last matching entry as the newest started.
     */
    private final Map<String, Operation<?>> operations = new LinkedHashMap<>();
    /**
     * A single thread runs the queued operations strictly one after another, in the order they
     * were started.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * bindCount counts callers of bind; bound records whether a binding is held, and both change
     * only under the lock.
     */
    private int bindCount;
    private boolean bound;

    public Session(Context context) {
        // Keeps the application context where there is one, so the session does not hold on to a
        // screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts and binds the communication service. */
    public void connect() {
        bind();
    }

    public synchronized void bind() {
        // Every caller is counted, but only the first binds. bound takes bindService's result, so
        // a failed bind is tried again on the next call.
        bindCount++;
        if (!bound) {
            bound = context.bindService(new Intent(context, CommunicationService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    public synchronized void unbind() {
        if (bindCount > 0) {
            bindCount--;
        }
        // While an operation is unfinished the binding stays even at a count of 0;
        // onOperationEnded releases it later.
        if (bindCount == 0 && bound && !hasRunningOperation()) {
            bound = false;
            context.unbindService(this);
            cs = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Other binder types are ignored. Setting cs.session makes the service start and find
        // operations through this same session.
        if (binder instanceof CommunicationService.LocalBinder) {
            cs = ((CommunicationService.LocalBinder) binder).getService();
            cs.session = this;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        cs = null;
    }

    /**
     * Chooses the kind of adapter; a new type drops the connection of the old one.
     */
    public void setConnectorType(Connector.Type type) {
        Connector old = connector;
        // The same type keeps the current connector and its link. A null type drops the old
        // connector and leaves none.
        if (old != null && old.getType() == type) {
            return;
        }
        if (old != null) {
            old.disconnect();
        }
        connector = type == null ? null : new AndroidBluetoothConnector(context, type);
    }

    public synchronized Operation findOperation(String runtimeId) {
        if (runtimeId == null) {
            return null;
        }
        // An exact runtime id wins over the prefix search below.
        Operation<?> operation = operations.get(runtimeId);
        if (operation != null) {
            return operation;
        }
        // A static id (an operation type's id) finds the newest operation of that type that was not
        // cancelled (a screen that left ended it; opened again, the screen starts a new one).
        Operation<?> newest = null;
        for (Operation<?> candidate : operations.values()) {
            // A static id "A" matches "A#1" and "A#2". The loop keeps overwriting newest, so "A#2"
            // is returned unless it was cancelled, in which case "A#1" is, if not cancelled.
            if (candidate.getRuntimeId().startsWith(runtimeId + "#") && candidate.getState() != State.CANCELLED) {
                newest = candidate;
            }
        }
        return newest;
    }

    public Operation getOperation(String runtimeId) {
        return findOperation(runtimeId);
    }

    private synchronized boolean hasRunningOperation() {
        for (Operation<?> operation : operations.values()) {
            if (!State.isFinished(operation.getState())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the operation behind the running ones and shows the notice while it runs.
     */
    public void startOperation(final Operation operation, final CommunicationService.OperationNotice notice) {
        synchronized (this) {
            // Recorded before queueing, so findOperation and hasOtherRunningOperation see it at
            // once.
            operations.put(operation.getRuntimeId(), operation);
        }
        operation.session = this;
        // A new operation keeps the adapter connected: the idle disconnect already posted no
        // longer matches pendingTask.
        pendingTask = null;
        // Another unfinished operation means this one waits in the executor queue behind it.
        if (hasOtherRunningOperation(operation)) {
            operation.markWaiting();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cleared again on the worker, since an operation ending in between may have
                // posted a new disconnect token.
                pendingTask = null;
                // cs is read once. If the service is not bound yet, the operation runs without a
                // notification.
                final CommunicationService service = cs;
                if (service != null) {
                    // The service's notification state is changed on the main thread, not on the
                    // worker.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            service.notifyOnOperationNotice(operation, notice);
                        }
                    });
                }
                try {
                    operation.execute();
                } finally {
                    onOperationEnded();
                }
            }
        });
    }

    private synchronized boolean hasOtherRunningOperation(Operation<?> operation) {
        for (Operation<?> other : operations.values()) {
            if (other != operation && !State.isFinished(other.getState())) {
                return true;
            }
        }
        return false;
    }

    public void execute(Operation operation, CommunicationService.OperationNotice notice) {
        startOperation(operation, notice);
    }

    public void runOperation(Operation operation, CommunicationService.OperationNotice notice) {
        startOperation(operation, notice);
    }

    private void onOperationEnded() {
        synchronized (this) {
            // The screens are gone and nothing runs any more: let the service stop.
            if (bindCount == 0 && bound && !hasRunningOperation()) {
                bound = false;
                context.unbindService(this);
                cs = null;
            }
        }
        // Disconnects only after a full idle delay with nothing unfinished; each ending posts a
        // fresh token that replaces the older one.
        if (!hasRunningOperation()) {
            final PendingTask task = new PendingTask(this);
            pendingTask = task;
            mainHandler.postDelayed(task, DISCONNECT_DELAY_MS);
        }
    }

    /** Drops the connection to the adapter. */
    public void disconnect() {
        // Local copy, since connector may change on another thread between the check and the call.
        Connector current = connector;
        if (current != null) {
            current.disconnect();
        }
    }

    /**
     * Cancels every operation, disconnects and stops the communication service.
     */
    public void stop() {
        List<Operation<?>> all;
        synchronized (this) {
            // Copied under the lock and cancelled outside it, so cancel callbacks cannot block on
            // the session.
            all = new ArrayList<>(operations.values());
        }
        for (Operation<?> operation : all) {
            operation.cancel();
        }
        disconnect();
        CommunicationService service = cs;
        if (service != null) {
            service.stopSelf();
        }
    }
}
