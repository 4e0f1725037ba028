/*
 * Turns incoming push messages into system notifications and hands new push tokens on. Data
 * entries become extras on the app's launch intent. The notification part's channel id selects a
 * message type from PageSequence.getPages(2), and that type sets up the builder. A message with no
 * notification part, or with a channel id that matches no type, shows nothing.
 */
package com.velveria.carista.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velveria.carista.App;

import hc.FirebaseMessagingBase;

import javax.inject.Inject;

import com.google.firebase.messaging.RemoteMessage;

import app.service.NotificationChannels;
import app.util.AppUtils;

import q3.TokenRefreshTask;

import t.PageSequence;

public class FirebaseCloudMessagingService extends FirebaseMessagingBase {
    public static final int REQUEST_CODE = 0;


    @Inject public NotificationChannels channelManager;


    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Intent intent = App.createLaunchIntent(null);
        // Every data entry is copied as a string extra, so the opened screen gets the same keys
        // and values as the push payload.
        for (String key : message.getData().keySet()) {
            intent.putExtra(key, message.getData().get(key));
        }

        RemoteMessage.Notification notificationPart = message.getNotification();
        if (notificationPart == null) {
            return;
        }
        String title = notificationPart.getTitle();
        String body = notificationPart.getBody();
        String channelId = notificationPart.getChannelId();
        // The first type whose channel id equals the message's channel id wins and ends the
        // method, and a null channel id never matches.
        for (int messageType : PageSequence.getPages(2)) {
            if (AppUtils.notificationChannelId(messageType).equals(channelId)) {
                // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent takes this intent's
                // extras, and FLAG_IMMUTABLE keeps the receiver from changing it.
                PendingIntent contentIntent = PendingIntent.getActivity(App.appContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder builder = NotificationChannels.createNotificationBuilder(this, messageType);
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.setContentIntent(contentIntent);
                Notification notification = builder.build();
                // The data must hold "tag" as a decimal integer, and that value becomes the
                // notification id, so a later message with the same tag replaces the shown
                // notification.
                int tag = Integer.parseInt(message.getData().get("tag"));
                NotificationManagerCompat.from(this).notify(tag, notification);

                return;
            }
        }

        Log.w("FirebaseCloudMessagingService", "Could not find channel with id: " + channelId);
    }


    @Override
    public final void onNewToken(String token) {
        // Posting to the main looper runs the task on the main thread after this call returns.
        new Handler(Looper.getMainLooper())
                .post(new TokenRefreshTask(token, 1));
    }
}
