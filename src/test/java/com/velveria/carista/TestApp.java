/*
 * Starts each test's App as a fresh process would. Static state left by an earlier App is reset,
 * and a new backend is started with its address published in a system property before the app
 * reads it. The library setup that content providers do on a device runs around the base-context
 * attach.
 */
package com.velveria.carista;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.velveria.carista.networking.ApiService;

import java.io.IOException;

import stubs.server.StandInBackend;

/**
 * App as Robolectric starts it. On a device the content providers that the libraries' manifests declare run
 * before Application.onCreate; this does what the Facebook SDK's provider does (FacebookInitProvider: sdkInitialize
 * with the application), which App's graph needs for its LoginManager. Firebase's provider (FirebaseInitProvider, declared
 * in the manifest) Robolectric runs, and it starts FirebaseApp before onCreate; a previous App's FirebaseApp, which a
 * fresh process would not have, is dropped first.
 * Each App (so each test) gets a fresh stand-in backend, up before App's onCreate reads its address.
 */
public class TestApp extends App {
    /** The backend of the App that runs now. */
    private static StandInBackend backend;

    @Override
    protected void attachBaseContext(Context base) {
        // A fresh process: a previous App's failed analytics start (MoreTest's restart) and its chosen theme do not carry over
        // (AppCompat takes no MODE_NIGHT_UNSPECIFIED back; following the system is what a fresh process does).
        analyticsFailed = false;
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        useFreshBackend();
        super.attachBaseContext(base);
        // Runs after super, so that this App already has a base context when the SDK initializes
        // with it.
        FacebookSdk.sdkInitialize(this);
        // The runtime's handler of uncaught exceptions, which Crashlytics hands a crash on to (on a device it ends the process).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        FirebaseApp.clearInstancesForTest();
    }

    /** While the application attaches, its base context knows no application yet: the provider's context is this one. */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    /** The stand-in backend of the running App (carista.api.url points at it). */
    public static StandInBackend backend() {
        return backend;
    }

    /** Stops the previous App's backend (one runs at a time) and starts a fresh one. */
    private static void useFreshBackend() {
        if (backend != null) backend.stop();
        try {
            backend = new StandInBackend(0);
        } catch (IOException e) {
            // attachBaseContext cannot throw IOException, so a failed start becomes an unchecked
            // exception that aborts the App's creation.
            throw new IllegalStateException(e);
        }
        // ApiService.URL.PROPERTY now holds this backend's base URL; each newer App overwrites it
        // with its own.
        System.setProperty(ApiService.URL.PROPERTY, backend.getBaseUrl());
    }
}
