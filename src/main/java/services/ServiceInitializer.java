/*
 * A static-only entry point that calls FirebaseApp.initializeApp with the given context and
 * returns its result; the private constructor prevents instances.
 */
package services;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the Firebase services (the default FirebaseApp) before analytics and crash reports use
 * them.
 */
public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static FirebaseApp init(Context context) {
        return FirebaseApp.initializeApp(context);
    }
}
