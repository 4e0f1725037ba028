/*
 * Manages the app's two notification channels, numbered 1 and 2, whose ids, names and importance
 * come from AppUtils. registerChannels does nothing below API 26. Otherwise it first deletes every
 * channel except those two and the system's "miscellaneous" channel, then creates both.
 * createNotificationBuilder ties a builder to a channel. On older devices without channels, it
 * copies the channel's importance into a priority and defaults instead. cancelNotification removes
 * the notification posted with id 2 and no tag.
 */
package app.service;

import static app.util.AppUtils.channelImportance;
import static app.util.AppUtils.notificationChannelId;
import static app.util.AppUtils.notificationChannelNameRes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.velveria.carista.App;
import com.velveria.carista.util.Log;

import app.vehicle.PermissionPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Channel setup and builders; channel ids, names and importance all come from
 * AppUtils.
 */
public final class NotificationChannels {
    public final PermissionPreferences settings;

    public NotificationChannels(PermissionPreferences settings) {
        this.settings = settings;
    }

    /**
     * The tag is null, so this matches only a notification that was posted with id 2 and no tag.
     */
    public static void cancelNotification() {
        Log.tagged("NotificationKompot", "cancelNotification: Cancel notification with ID: 2");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(App.appContext);
        notificationManager.cancel(null, 2);
    }

    public static NotificationCompat.Builder createNotificationBuilder(Context context, int channel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId(channel));

        // Note: these settings are only relevant for API < 26. On newer devices they are not relevant.
        if (Build.VERSION.SDK_INT < 26) {
            int importance = channelImportance(channel);
            int priority;
            // Map the channel importance to the legacy notification priority
            switch (importance) {
                // Legacy priorities run from -2 (PRIORITY_MIN) to 2 (PRIORITY_MAX). For example,
                // IMPORTANCE_LOW becomes -1 and IMPORTANCE_HIGH becomes 1.
                case NotificationManager.IMPORTANCE_NONE:
                case NotificationManager.IMPORTANCE_MIN:
                    priority = -2;
                    break;
                case NotificationManager.IMPORTANCE_LOW:
                    priority = -1;
                    break;
                case NotificationManager.IMPORTANCE_DEFAULT:
                    priority = 0;
                    break;
                case NotificationManager.IMPORTANCE_HIGH:
                    priority = 1;
                    break;
                case NotificationManager.IMPORTANCE_MAX:
                    priority = 2;
                    break;
                default:
                    // Any other value, such as IMPORTANCE_UNSPECIFIED, aborts the build instead of
                    // picking a priority.
                    throw new IllegalArgumentException("Unexpected notification importance: " + importance);
            }
            builder.setPriority(priority);
            // -1 is DEFAULT_ALL (sound, vibration and lights). This matches registerChannels,
            // which enables vibration for the same importance levels.
            if (importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                builder.setDefaults(-1);
            }
        }

        return builder;
    }

    public static void registerChannels(Context context) {
        // Notification channels exist only from API 26, which is also the level where the
        // NotificationChannel calls below become available.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Unregister old/obsolete channels

        HashSet<String> registeredChannelIds = new HashSet<>();
        // These are the ids that are kept. The second loop registers the same two channels, so
        // both lists must stay in step.
        for (int channel : new int[]{1, 2}) {
            registeredChannelIds.add(notificationChannelId(channel));
        }
        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        for (NotificationChannel channelId : channels) {
            String channelKey = channelId.getId();
            // "miscellaneous" is the system's fallback channel id, so it is kept even though the
            // app does not define it.
            if (!"miscellaneous".equals(channelKey)
                    && !registeredChannelIds.contains(channelKey)) {
                notificationManager.deleteNotificationChannel(channelId.getId());
            }
        }

        // Register channels

        ArrayList<NotificationChannel> channelsToRegister = new ArrayList<>();
        for (int channel : new int[]{1, 2}) {
            Log.tagged("NotificationKompot", "registerChannels: Registering channel: " + notificationChannelId(channel));
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationChannelId(channel),
                    context.getString(notificationChannelNameRes(channel)),
                    channelImportance(channel)
            );
            // Vibration is enabled only for IMPORTANCE_DEFAULT and higher, mirroring setDefaults
            // in createNotificationBuilder.
            if (channelImportance(channel) >= NotificationManager.IMPORTANCE_DEFAULT) {
                notificationChannel.enableVibration(true);
            }
            channelsToRegister.add(notificationChannel);
        }
        // Recreating an existing channel id leaves the user's settings for that channel in place,
        // so this can run on every start.
        notificationManager.createNotificationChannels(channelsToRegister);
    }
}
