/*
 * Builds the result of opening a notification: a browser intent when the payload has a URL, plus
 * whether the app itself should be opened.
 */
package notification2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.common.AndroidUtils;

import core.IntentsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenIntentFactory {
    public static final OpenIntentFactory INSTANCE = new OpenIntentFactory();

    private OpenIntentFactory() {
    
    }

    private final Intent openBrowserIntent(Uri uri) {
        if (uri == null) {
            return null;
        }
        return AndroidUtils.INSTANCE.openURLInBrowserIntent(uri);
    }

    public final OpenIntentResult create(Context context, JSONObject fcmPayload) throws JSONException {
        IntentsKt.checkNotNullParameter(context, "context");
        IntentsKt.checkNotNullParameter(fcmPayload, "fcmPayload");
        NotificationPayload notificationPayload = new NotificationPayload(context, fcmPayload);
        Uri uri = notificationPayload.getUri();
        Intent openBrowserIntent = openBrowserIntent(uri);
        // The intent is null when there is no URI. The app-open flag comes from the same payload,
        // so it is false whenever an intent is built.
        return new OpenIntentResult(context, openBrowserIntent, notificationPayload.getShouldOpenApp());
    }
}
