/*
 * Converts dp to whole pixels with the system display density; every overload ends in floatDpToPx.
 */
package analytics.core;

import android.content.res.Resources;

/**
 * The app's dimension helpers: dp to pixels with the screen density.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static int floatDpToPx(float dp) {
        // The result is rounded: 1.3 dp at density 1.5 gives 1.95, which becomes 2 px. The density
        // comes from Resources.getSystem, not from an activity.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(double dp) {
        return floatDpToPx((float) dp);
    }

    public static int dpToPx(int dp) {
        return dpToPx((double) dp);
    }

    public static int dp(double dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx((double) dp);
    }
}
