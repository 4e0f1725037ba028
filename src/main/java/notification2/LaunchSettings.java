/*
 * Reads OneSignal notification-open settings from the app manifest meta-data through a single
 * shared instance.
 */
package notification2;

import android.content.Context;

import com.onesignal.common.AndroidUtils;

import core.IntentsKt;

public final class LaunchSettings {
    public static final LaunchSettings INSTANCE = new LaunchSettings();

    private LaunchSettings() {
    
    }

    public final boolean getShouldOpenActivity(Context context) {
        IntentsKt.checkNotNullParameter(context, "context");
        // Opening the activity stays on unless IntentsKt.checkNotNull holds for "DISABLE" and the
        // NotificationOpened.DEFAULT value.
        String str = AndroidUtils.INSTANCE.getManifestMeta(context, "com.onesignal.NotificationOpened.DEFAULT");
        return !IntentsKt.checkNotNull("DISABLE", str);
    }

    public final boolean getSuppressLaunchURL(Context context) {
        IntentsKt.checkNotNullParameter(context, "context");
        // Manifest flag that keeps notification URLs from being launched; NotificationPayload then
        // reports no URI.
        return AndroidUtils.INSTANCE.getManifestMetaBoolean(context, "com.onesignal.suppressLaunchURLs");
    }

}
