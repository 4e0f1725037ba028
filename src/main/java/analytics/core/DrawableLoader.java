package analytics.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The app's drawable and dimension helpers: drawables through AppCompat (vector drawables on every
 * API level) and dp to pixels with the screen density.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static Drawable load(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static Drawable loadDrawable(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static int floatDpToPx(float dp) {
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
