package com.velveria.carista;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * App as Robolectric starts it. On a device the content providers that the libraries' manifests declare run
 * before Application.onCreate; Robolectric installs none, so this does what the Facebook SDK's provider does
 * (FacebookInitProvider: sdkInitialize with the application), which App's graph needs for its LoginManager.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        FacebookSdk.sdkInitialize(this);
    }

    /** While the application attaches, its base context knows no application yet: the provider's context is this one. */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }
}
