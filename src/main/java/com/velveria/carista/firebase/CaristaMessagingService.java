/*
 * Turns incoming push messages that carry a notification payload into system notifications whose
 * tap opens the app's start intent, with every data pair copied in as a string extra. When an
 * activity later receives that intent, handlePushIntent cancels the notification, sends an open
 * event to both analytics channels and shows the "message" text in a non-cancelable dialog. The
 * "tag" data value links the two halves: it is the numeric id used both to post and to cancel the
 * notification. New registration tokens are handed to the main thread and written into the shared
 * token state.
 */
package com.velveria.carista.firebase;

import androidx.core.content.ContextCompat;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.velveria.carista.util.Log;
import support.IntentUtils;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.R;

import com.velveria.carista.ControllerActivity;

import java.util.Objects;

import com.google.firebase.messaging.RemoteMessage;



import androidx.core.app.NotificationCompat;

import push.PushTokenManager;
import push.TokenState;

public class CaristaMessagingService extends FirebaseMessagingService {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Acts only when the intent has extras holding both "push_key" and "message"; any other intent
     * returns without effect. The "tag" extra must then parse as an int, or parseInt throws
     * NumberFormatException.
     */
    public static void handlePushIntent(final ControllerActivity<?> activity, Intent intent) {
        if (intent != null)
            if (intent.getExtras() != null)
                if (intent.getExtras().getString("push_key") != null)
                    if (intent.getExtras().getString("message") != null) {

                        int id = Integer.parseInt(intent.getExtras().getString("tag"));
                        NotificationManager notificationManager = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // Removes the notification posted by onMessageReceived under the same id,
                        // so a tag of "7" clears notification 7.
                        notificationManager.cancel(id);
                        final String pushKey = intent.getExtras().getString("push_key");

                        Analytics analytics = App.ANALYTICS;
                        String eventName = "push_notification_open";

                        Objects.requireNonNull(pushKey, "push_key");
                        // The same event name and push_key parameter go to both Facebook and
                        // Firebase, so the two reports count the same opens.
                        analytics.sendFacebookEvent(eventName,
                                ImmutableMap.of("push_key", pushKey));
                        Analytics.Params params = new Analytics.Params();
                        params.bundle.putString("push_key", pushKey);
                        analytics.logFirebaseEvent(eventName, params);

                        String msg = intent.getExtras().getString("message");
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msg);
                        // The dialog tag comes from the message text, so a message "Hi" gets
                        // "carista_dialog: Hi", and handling the same intent twice finds the
                        // existing fragment and shows no second dialog.
                        String tagString = "carista_dialog: " + msg;
                        bundle.putBoolean("cancelable", false);
                        bundle.putInt("positiveButton", R.string.ok);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // Show the dialog only if one with the same tag is not already present
                        if (fragmentManager.findFragmentByTag(tagString) == null) {
                            bundle.putString("tag", tagString);
                            CaristaDialogBuilder.CaristaDialogFragment dialog = new CaristaDialogBuilder.CaristaDialogFragment();
                            dialog.setArguments(bundle);
                            dialog.show(fragmentManager, tagString);
                            activity.onFirstResult(tagString);
                        }
                    }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Data-only messages have no notification payload and are dropped here without posting
        // anything.
        if (message.getNotification() == null) {
            return;
        }
        Intent intent = App.getStartIntent(null);
        // These copied data pairs are where handlePushIntent later finds push_key, message and
        // tag.
        for (String key : message.getData().keySet()) {
            intent.putExtra(key, (String) message.getData().get(key));
        }
        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but replaces its extras, so
        // the latest message's data is delivered.
        PendingIntent pendingIntent = IntentUtils.createPendingIntent(getApplicationContext(), intent,
                new int[]{PendingIntent.FLAG_UPDATE_CURRENT});
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id is taken from the payload rather than fixed in the app.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, message.getNotification().getChannelId());
        notificationBuilder.setSmallIcon(R.drawable.ic_carista_circle);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.carista_blue));
        notificationBuilder.setContentTitle(message.getNotification().getTitle());
        notificationBuilder.setContentText(message.getNotification().getBody());
        notificationBuilder.setSound(uri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification; a missing or
        // non-numeric "tag" makes parseInt throw.
        notificationManager.notify(Integer.parseInt((String) message.getData().get("tag")), notificationBuilder.build());
    }

    @Override
    public void onNewToken(final String token) {
        Log.d("FCM", "instanceIDToken received");
        // Firebase calls this off the main thread, so the token state update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushTokenManager manager = PushTokenManager.getInstance();
                Objects.requireNonNull(manager);
                TokenState state = PushTokenManager.tokenState;
                // Store the new token only when it differs from the current one
                if (!Objects.equals(state.token, token)) {
                    state.token = token;
                }
            }
        });
    }
}
