/*
 * Helpers that build PendingIntents and launch web-search and share intents from an activity.
 * Launch failures are caught and logged instead of thrown, and web search falls back to opening a
 * search URL in the browser.
 */
package support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class IntentUtils {
    /**
     * Always asks for an activity PendingIntent with request code 0. On API 31 and later a fixed
     * flag bit is set first, then every value in iArr is ORed in, so an empty array gives just
     * that bit, or 0 below 31.
     */
    public static final PendingIntent createPendingIntent(Context context, Intent intent, int[] iArr) {
        int i = Build.VERSION.SDK_INT >= 31 ? 67108864 : 0;
        for (int i2 : iArr) {
            i |= i2;
        }
        return PendingIntent.getActivity(context, 0, intent, i);
    }

    public static final void launchWebSearch(ControllerActivity activity, String str) {
        Log.d("Web search for: " + str);
        Intent intent = new Intent("android.intent.action.WEB_SEARCH");
        intent.putExtra("query", str);
        // If no app handles the search action, startActivity throws and the URL fallback below
        // runs instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.f("Failed to launch web search for " + str + "; trying via manual URL...", e);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("https://www.google.com/search?q=");
                // String.valueOf of the charset gives its name, "UTF-8", and form encoding turns a
                // query such as "a b&c" into "a+b%26c".
                String encode = URLEncoder.encode(str, String.valueOf(StandardCharsets.UTF_8));
                sb.append(encode);
                App.openUrlInBrowser(activity, sb.toString());
            } catch (Exception e2) {
                Log.f("URL method for web search failed as well.", e2);
            }
        }
    }

    public static final void shareText(ControllerActivity activity, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // A null text still opens the share chooser, just without a text extra.
        if (str != null) {
            intent.putExtra("android.intent.extra.TEXT", str);
        }
        try {
            // Wrapping the intent in an untitled chooser makes the system show an app picker every
            // time.
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Log.f("Can't share text", e);
        }
    }
}
