/*
 * Defines the app's notification channels in one enum and turns each into a platform channel or,
 * on older Android releases, into builder settings. On Android O and later, createChannels deletes
 * channels whose ids the enum does not list, then registers every enum constant. createBuilder
 * ties a notification to a channel id. Below O, where channels do not exist, it also copies the
 * channel's importance into the builder's priority and its default sound, vibration and light
 * flags.
 */
package com.velveria.carista.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.velveria.carista.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NotificationKompot {

    public enum Channel {
        COMMUNICATION("communication",
                        R.string.notification_channel_communication, NotificationManager.IMPORTANCE_LOW, null),
        OVERHEAT_ALARM("overheat_alarm",
                        R.string.notification_channel_engine_temp, NotificationManager.IMPORTANCE_MAX, R.color.overheating);

        private final String id;
        private final int nameRes;
        private final int importance;
        /**
         * Null means the channel enables no notification light.
         */
        private final Integer lightColor;

        Channel(String id, int nameRes, int importance, Integer lightColor) {
            this.id = id;
            this.nameRes = nameRes;
            this.importance = importance;
            this.lightColor = lightColor;
        }

        private NotificationChannel toNotificationChannel(Context context) {
            NotificationChannel channel =
                    new NotificationChannel(id, context.getString(nameRes), importance);
            if (null != lightColor) {
                channel.enableLights(true);
                channel.setLightColor(lightColor);
            }
            // Vibration is switched on only from IMPORTANCE_DEFAULT upward, so COMMUNICATION at
            // LOW does not vibrate while OVERHEAT_ALARM at MAX does.
            if (importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                channel.enableVibration(true);
            }
            return channel;
        }

        private static Set<String> allIds() {
            Set<String> ids = new HashSet<>();
            for (Channel channel : Channel.values()) {
                ids.add(channel.id);
            }
            return ids;
        }

    }

    public static void createChannels(Context context) {

        // Before Android O the same behaviour comes from applyLegacySettings when each builder is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // clean up
        Set<String> knownChannels = Channel.allIds();
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            String id = channel.getId();
            // Removes registered channels with ids outside the enum, so renaming or dropping a
            // constant also removes its channel from the system.
            if (!"miscellaneous".equals(id) // system default
                    && !knownChannels.contains(id)) {
                notificationManager.deleteNotificationChannel(channel.getId());
            }
        }

        List<NotificationChannel> channels = new ArrayList<>();
        for (Channel channel : Channel.values()) {
            channels.add(channel.toNotificationChannel(context));
        }
        // Registering an id that already exists does not reset an importance the user changed, so
        // repeated calls leave user choices intact.
        notificationManager.createNotificationChannels(channels);
    }

    public static NotificationCompat.Builder createBuilder(Context context, Channel channel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.id);
        applyLegacySettings(channel, builder);
        return builder;
    }

    private static void applyLegacySettings(Channel channel, NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        // For example, OVERHEAT_ALARM's IMPORTANCE_MAX maps to PRIORITY_MAX, and since MAX is at
        // least DEFAULT it also gets DEFAULT_ALL.
        builder.setPriority(toLegacyImportance(channel.importance));
        if (channel.importance >= NotificationManager.IMPORTANCE_DEFAULT) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
    }

    @SuppressWarnings("deprecation")
    private static int toLegacyImportance(int importance) {
        switch (importance) {
            case NotificationManager.IMPORTANCE_NONE:
            case NotificationManager.IMPORTANCE_MIN:
                return NotificationCompat.PRIORITY_MIN;
            case NotificationManager.IMPORTANCE_LOW:
                return NotificationCompat.PRIORITY_LOW;
            case NotificationManager.IMPORTANCE_DEFAULT:
                return NotificationCompat.PRIORITY_DEFAULT;
            case NotificationManager.IMPORTANCE_HIGH:
                return NotificationCompat.PRIORITY_HIGH;
            case NotificationManager.IMPORTANCE_MAX:
                return NotificationCompat.PRIORITY_MAX;
            default:
                // Current constants use only LOW or MAX, so this is reached only by a constant
                // given an importance outside the listed cases.
                throw new IllegalArgumentException("Unexpected notification importance: " + importance);
        }
    }

}
