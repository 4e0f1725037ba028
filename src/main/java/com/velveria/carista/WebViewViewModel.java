/*
 * View model for the web-view screen. It keeps the current page address and exposes three one-shot
 * Unit events that the activity subscribes to. The address starts empty, is filled from the
 * launching intent, and is later overwritten by the activity each time a link is followed.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewViewModel extends ControllerViewModel {
    public String url;

    /**
     * Each event carries no data, only the fact that something happened. The web-view activity
     * subscribes a separate handler to each one.
     */
    public final SingleLiveEvent<Unit> urlLoadEvent;
    public final SingleLiveEvent<Unit> pageFinishedEvent;

    public final SingleLiveEvent<Unit> errorEvent;

    public WebViewViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log) {
        super(appSharedPreferences, session, log);

        Intrinsics.checkNotNullParameter(appSharedPreferences, "appSharedPreferences");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(log, "log");

        this.url = "";
        this.urlLoadEvent = new SingleLiveEvent<>();
        this.pageFinishedEvent = new SingleLiveEvent<>();
        this.errorEvent = new SingleLiveEvent<>();
    }

    @Override
    public final boolean initFromIntent(Intent intent, Bundle bundle) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String stringExtra = intent.getStringExtra("url_web_view");
        // A missing "url_web_view" extra leaves url as an empty string and does not fail.
        url = stringExtra == null ? "" : stringExtra;
        return true;
    }
}
