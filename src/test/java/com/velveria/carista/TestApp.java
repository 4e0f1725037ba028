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
    /** The backend of the App that runs now. */
    private static StandInBackend backend;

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

    /** Stops the previous App's backend (one runs at a time) and starts a fresh one. */
    private static void useFreshBackend() {
        if (backend != null) backend.stop();
        try {
            backend = new StandInBackend(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(ApiService.URL.PROPERTY, backend.getBaseUrl());
    }
}
