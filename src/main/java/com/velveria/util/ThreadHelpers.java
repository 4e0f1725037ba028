package com.velveria.util;

import android.os.Looper;

/**
 * Thread helpers of the connection layer.
 */
public final class ThreadHelpers {
    private ThreadHelpers() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Sleeps, giving up early (and keeping the interrupt) when the thread is interrupted. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
