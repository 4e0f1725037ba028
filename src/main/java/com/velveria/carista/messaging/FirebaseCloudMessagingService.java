package com.velveria.carista.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;

import c0.o_2;

import com.velveria.carista.App;

import hc.FirebaseMessagingBase;

import javax.inject.Inject;

import pc.PendingIntents;

import xa.u_2;

import ic.ResourceHelper;

import lc.NotificationChannels;

import q3.TokenRefreshTask;

import t.PageSequence;

/**
 * Posts each incoming message as a notification on a channel from PageSequence.getPages(2) and
 * passes refreshed tokens on to TokenRefreshTask.
 */
public class FirebaseCloudMessagingService extends FirebaseMessagingBase {
    public static final int REQUEST_CODE = 0;


    @Inject public NotificationChannels channelManager;


    @Override
    public final void d(u_2 message) {
        Intent intent = App.createLaunchIntent(null);
        // Each data entry is copied onto the launch intent as an extra, so the opened screen
        // receives the whole payload.
        for (String key : message.C().keySet()) {
            intent.putExtra(key, message.C().get(key));
        }

        String title = message.D().a;
        String body = message.D().b;
        String channelId = message.D().c;
        // The first channel whose id matches the message's channel id is used, and the method
        // returns there.
        for (int messageType : PageSequence.getPages(2)) {
            if (ResourceHelper.channelId(messageType).equals(channelId)) {
                NotificationChannels channels = channelManager;
                PendingIntent contentIntent = PendingIntents.getActivity(App.context, intent,
                        new int[]{PendingIntent.FLAG_UPDATE_CURRENT});
                o_2 builder = channels.getChannel(messageType);
                builder.e(title);
                builder.d(body);
                builder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.g = contentIntent;
                Notification notification = builder.a();
                // The data must include a numeric "tag"; parseInt throws if the entry is missing
                // or not an integer.
                int tag = Integer.parseInt(message.C().get("tag"));
                channelManager.notify(notification, tag);

                return;
            }
        }

        // Reached only when no channel id matched, so nothing is posted.
        throw new IllegalArgumentException(ResourceHelper.concat("Could not find channel with id: ", channelId));
    }


    @Override
    public final void e(String token) {
        // Posted to the main looper so TokenRefreshTask runs on the main thread, whichever thread
        // delivers the token.
        new Handler(Looper.getMainLooper())
                .post(new TokenRefreshTask(token, 1));
    }
}
