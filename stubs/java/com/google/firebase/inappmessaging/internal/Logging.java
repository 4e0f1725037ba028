// Stand-in for Firebase In-App Messaging's internal Logging (com.google.firebase:firebase-inappmessaging),
// which no registry here serves. Only the member the app calls: a debug line under FIAM's tag.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

public class Logging {
    public static final String TAG = "FIAM.Headless";

    public static void logd(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }
}
