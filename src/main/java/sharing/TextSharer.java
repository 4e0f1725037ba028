/*
 * Passes the activity and text straight to IntentUtils.shareText and keeps no state.
 */
package sharing;

import com.velveria.carista.ControllerActivity;

import support.IntentUtils;

/** Shares a text through the share chooser (the app's share path, IntentUtils.shareText). */
public final class TextSharer {
    public static void share(ControllerActivity activity, String text) {
        IntentUtils.shareText(activity, text);
    }
}
