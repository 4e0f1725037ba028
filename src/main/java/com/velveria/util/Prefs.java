package com.velveria.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences ("CarTalkPrefs").
 */
public final class Prefs {
    public static final String NAME = "CarTalkPrefs";

    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
