package com.velveria.util;

import android.util.Log;

/**
 * The log of the older model classes, under the "Carista" tag.
 */
public class Logger {
    private static final String TAG = "Carista";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
