/*
 * Resolves string, drawable and color resources. getString uses the Context given at construction,
 * and getFormattedString uses the app-wide App.appContext. The drawable and color lookups use the
 * static resources field, which has no initializer and must be assigned before they are called.
 */
package app.vehicle;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.velveria.carista.App;

public final class ResourceManager {
    public final Context context;

    /**
     * Static and without an initializer; getDrawable and getColor read it.
     */
    public static androidx.appcompat.view.ContextThemeWrapper resources;

    public final String getString(int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(int resId, Object ... formatArgs) {
        return App.appContext.getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(resources, resId);
        // A missing drawable throws instead of returning null, with the id in the message.
        if(drawable == null) {
            throw new IllegalArgumentException("Drawable with resId: " + resId + " not found!");
        }
        return drawable;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(resources, resId);
    }

    public ResourceManager(Context context) {
        this.context = context;
    }
}
