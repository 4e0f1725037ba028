/*
 * Keeps one foreground notification in step with the operation it follows. notifyOnOperationNotice
 * puts the service in the foreground with an ongoing notification and registers progressListener.
 * Each state update of that operation rebuilds the notification under the same id. When the
 * operation finishes, the foreground is dropped and a done or failed notification takes its place,
 * or the notification is removed on cancel. current and currentNotice are the shared state: only
 * updates from current are shown, and a newer call detaches the listener from the operation before
 * it. Starting and finding operations go to a Session, which Session.onServiceConnected sets or
 * session() creates.
 */
package com.velveria.carista.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.velveria.carista.R;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;

import app.service.BaseService;

/**
 * The foreground service that keeps the app alive while an operation talks to the vehicle, and
 * shows the running operation, its progress and its end in a notification.
 */
public class CommunicationService extends BaseService {
    /**
     * One id serves the ongoing and the finished notification, so each update replaces the one
     * before instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * What the notification of an operation shows and opens: its title and the screen (or back
     * stack of screens) that a tap opens.
     */
    public static class OperationNotice {
        public final Intent[] intents;
        public final String title;
        public final int titleId;

        /**
         * The title comes from a string resource: title stays null, so getTitle resolves titleId
         * against the given context.
         */
        public OperationNotice(int titleId, Intent intent) {
            this.intents = new Intent[]{intent};
            this.title = null;
            this.titleId = titleId;
        }

        public OperationNotice(Intent intent, String title) {
            this(new Intent[]{intent}, title);
        }

        /**
         * A literal title; titleId is left 0 and getTitle reads it only when title is null.
         */
        public OperationNotice(Intent[] intents, String title) {
            this.intents = intents;
            this.title = title;
            this.titleId = 0;
        }

        public String getTitle(Context context) {
            return title != null ? title : context.getString(titleId);
        }
    }

    public static class NotificationInfo extends OperationNotice {
        public NotificationInfo(int titleId, Intent intent) {
            super(titleId, intent);
        }
    }

    public static class ProgressInfo extends OperationNotice {
        public ProgressInfo(int titleId, Intent intent) {
            super(titleId, intent);
        }
    }

    /**
     * The service's Hilt entry point into the app component (the service itself is injected by
     * its service component, a CommunicationServiceListener).
     */
    public interface Connection {
        interface Listener {
        }
    }

    /**
     * Hands out the service object itself; Session accepts only this binder type in
     * onServiceConnected.
     */
    public final class LocalBinder extends Binder {
        public CommunicationService getService() {
            return CommunicationService.this;
        }
    }

    public Session session;
    private final IBinder binder = new LocalBinder();
    private Operation current;
    private OperationNotice currentNotice;
    /**
     * Updates from an operation other than current are ignored, because a replaced operation can
     * still report before its listener is removed.
     */
    private final Operation.OnStateUpdateListener progressListener = new Operation.OnStateUpdateListener() {
        @Override
        public void onStateUpdate(Operation operation) {
            if (operation != current) {
                return;
            }
            if (State.isFinished(operation.getState())) {
                // The listener is removed first so no later update reposts an ongoing
                // notification. stopForeground with REMOVE clears the ongoing one before
                // showFinished posts the final one under the same id.
                operation.unregisterStatusListener(this);
                current = null;
                stopForeground(STOP_FOREGROUND_REMOVE);
                showFinished(operation);
            } else {
                notificationManager().notify(NOTIFICATION_ID, build(operation, currentNotice, true));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it; the service lives through
        // Session's binding.
        return START_NOT_STICKY;
    }

    /**
     * Shows the operation that is about to run as the foreground notification and follows its
     * progress.
     */
    public void notifyOnOperationNotice(Operation operation, OperationNotice notice) {
        // Only one operation is followed at a time; the previous one stops driving the
        // notification.
        if (current != null) {
            current.unregisterStatusListener(progressListener);
        }
        current = operation;
        currentNotice = notice;
        // The channel must exist before startForeground posts a notification on it.
        NotificationKompot.createChannels(this);
        startForeground(NOTIFICATION_ID, build(operation, notice, true));
        operation.registerStatusListener(progressListener);
    }

    /** Runs an operation in the session (older screens). */
    public void execute(Operation operation, OperationNotice notice) {
        session().startOperation(operation, notice);
    }

    public void startOperation(Operation operation, OperationNotice notice) {
        session().startOperation(operation, notice);
    }

    public Operation findOperation(String runtimeId) {
        return session().findOperation(runtimeId);
    }

    /**
     * The app's session, which the service component injects; a service created outside the
     * component keeps a session of its own.
     */
    private Session session() {
        // Used when no Session has set itself here yet; the new session is kept for later calls.
        if (session == null) {
            session = new Session(getApplicationContext());
        }
        return session;
    }

    private void showFinished(Operation operation) {
        // A cancelled operation leaves no notification behind; any other end shows its result.
        if (operation.getState() == State.CANCELLED) {
            notificationManager().cancel(NOTIFICATION_ID);
            return;
        }
        notificationManager().notify(NOTIFICATION_ID, build(operation, currentNotice, false));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * An ongoing notification shows a bar. If the operation reports progress, a progress of 40
     * fills 40 of the 100. Otherwise the bar is indeterminate. A finished notification shows a
     * text instead and closes when tapped.
     */
    private Notification build(Operation operation, OperationNotice notice, boolean ongoing) {
        NotificationCompat.Builder builder = NotificationKompot.createBuilder(this, NotificationKompot.Channel.COMMUNICATION)
                .setSmallIcon(R.drawable.ic_notification_communication)
                .setContentTitle(notice.getTitle(this))
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setOnlyAlertOnce(true);
        int state = operation.getState();
        if (ongoing) {
            if (operation.reportsProgress()) {
                builder.setProgress(100, operation.getProgress(), false);
            } else {
                builder.setProgress(0, 0, true);
            }
        } else {
            builder.setContentText(getString(State.isError(state) ? R.string.notification_operation_failed : R.string.notification_operation_done));
        }
        // One intent opens a single screen. Several become a back stack with the last intent on
        // top. Request code 0 with FLAG_UPDATE_CURRENT makes a newer notice's extras replace the
        // earlier pending intent's.
        if (notice.intents != null && notice.intents.length > 0 && notice.intents[0] != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            builder.setContentIntent(notice.intents.length == 1
                    ? PendingIntent.getActivity(this, 0, notice.intents[0], flags)
                    : PendingIntent.getActivities(this, 0, notice.intents, flags));
        }
        return builder.build();
    }
}
