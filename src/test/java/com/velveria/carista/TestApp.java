package com.velveria.carista;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.velveria.carista.networking.ApiService;

import java.io.IOException;

import stubs.server.StandInBackend;

/**
 * App as Robolectric starts it. On a device the content providers that the libraries' manifests declare run
 * before Application.onCreate; Robolectric installs none, so this does what the Facebook SDK's provider does
 * (FacebookInitProvider: sdkInitialize with the application), which App's graph needs for its LoginManager.
 * Each App (so each test) gets a fresh stand-in backend, up before App's onCreate reads its address.
 */
public class TestApp extends App {
    /** The backend of the App that runs now; the one this class started itself; one that a test class holds. */
    private static StandInBackend backend, started, held;

    @Override
    protected void attachBaseContext(Context base) {
        // A fresh process: a previous App's failed analytics start (MoreTest's restart) and its chosen theme do not carry over.
        analyticsFailed = false;
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        useFreshBackend();
        super.attachBaseContext(base);
        FacebookSdk.sdkInitialize(this);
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

    /** Stops the previous App's backend (one runs at a time) and starts a fresh one, unless a test class holds one that runs. */
    private static void useFreshBackend() {
        if (started != null) started.stop();
        started = null;
        backend = held != null && held.isRunning() ? held : (started = start());
        System.setProperty(ApiService.URL.PROPERTY, backend.getBaseUrl());
    }

    private static StandInBackend start() {
        try {
            return new StandInBackend(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A backend that a test class starts and stops itself: the Apps use it, instead of their own, until it stops. */
    static StandInBackend hold() {
        held = start();
        System.setProperty(ApiService.URL.PROPERTY, held.getBaseUrl());
        return held;
    }
}
