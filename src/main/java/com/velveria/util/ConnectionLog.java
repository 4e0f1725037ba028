package com.velveria.util;

import android.util.Log;

/**
 * The log of the connection layer, under the "Carista" tag.
 */
public final class ConnectionLog {
    private static final String TAG = "Carista";

    private ConnectionLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
