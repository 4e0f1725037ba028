/*
 * Resolves a key to a string resource id by name at run time. For a missing resource it falls back
 * in one of three ways: to the unknown text's id, to the key itself as a String, or to the key as
 * a CharSequence.
 */
package com.velveria.carista.library.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velveria.carista.App;
import com.velveria.carista.R;

/**
 * The native library names its texts (setting names, units, instructions) by string keys; the
 * app keeps them as string resources of the same names. A key without a resource shows as the
 * key itself.
 */
public final class LibraryResourceManager {
    private LibraryResourceManager() {
    }

    /** The string resource of the key, or 0. */
    @SuppressLint("DiscouragedApi")
    public static int getStringRes(Context context, String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }
        // getIdentifier returns 0 when the app package has no string of that name. A null or empty
        // key skips the lookup.
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }

    /** The string resource of the key, or the "unknown" text when there is none. */
    public static int getStringRes(String key) {
        int res = getStringRes(App.appContext, key);
        // A key with no resource yields R.string.library_text_unknown, never 0.
        return res != 0 ? res : R.string.library_text_unknown;
    }

    public static String getString(Context context, String key) {
        int res = getStringRes(context, key);
        if (res != 0) {
            return context.getString(res);
        }
        // A null key gives the empty string, so callers never get null.
        return key != null ? key : "";
    }

    public static String getString(String key) {
        return getString(App.appContext, key);
    }

    public static CharSequence getText(String key) {
        int res = getStringRes(App.appContext, key);
        // getText keeps any styling in the resource, which getString would drop.
        return res != 0 ? App.appContext.getText(res) : (key != null ? key : "");
    }
}
