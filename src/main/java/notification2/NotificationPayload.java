/*
 * Decides from an FCM notification payload whether a tap should open the app or a URL. getUri
 * returns the trimmed "u" value from the JSON stored as a string under "custom". It returns
 * nothing when manifest settings disable activity opening or launch URLs. getShouldOpenApp is true
 * only when opening is enabled and getUri gives nothing.
 */
package notification2;

import android.content.Context;
import android.net.Uri;

import core.IntentsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPayload {

    private final Context context;
    private final JSONObject fcmPayload;

    public NotificationPayload(Context context, JSONObject fcmPayload) {
        IntentsKt.checkNotNullParameter(context, "context");
        IntentsKt.checkNotNullParameter(fcmPayload, "fcmPayload");
        this.context = context;
        this.fcmPayload = fcmPayload;
    }

    public final boolean getShouldOpenApp() throws JSONException {
        // getUri is evaluated again here, so a notification carrying a URL never opens the app.
        return LaunchSettings.INSTANCE.getShouldOpenActivity(context) && getUri() == null;
    }

    public final Uri getUri() throws JSONException {
        CharSequence charSequence;
        LaunchSettings launchSettings = LaunchSettings.INSTANCE;
        if (!launchSettings.getShouldOpenActivity(context)) {
            return null;
        }
        if (launchSettings.getSuppressLaunchURL(context)) {
            return null;
        }
        // optString yields an empty string when "custom" is absent, and parsing that throws
        // JSONException, which getUri passes to its caller.
        JSONObject customJson = new JSONObject(fcmPayload.optString("custom"));
        if (customJson.has("u")) {
            String url = customJson.optString("u");
            if (!IntentsKt.checkNotNull(url, "")) {
                IntentsKt.checkNotNullExpressionValue(url, "url");
                // trim leading and trailing whitespace and control characters
                int length = url.length() - 1;
                int i = 0;
                boolean startFound = false;
                // Moves i forward past leading characters with code 32 or below, then moves length
                // back past trailing ones. For example, "  ab\n" ends with i=2 and length=3 and
                // yields "ab". An all-blank value ends with i=length+1 and yields an empty string.
                while (i <= length) {
                    boolean isWhitespace = IntentsKt.compare((int) url.charAt(!startFound ? i : length), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        length--;
                    }
                }
                charSequence = url.subSequence(i, length + 1).toString();
                return Uri.parse(charSequence);
            }
        }
        return null;
    }

}
