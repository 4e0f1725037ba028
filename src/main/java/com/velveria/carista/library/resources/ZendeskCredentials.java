/*
 * Each getter reads its string resource through the application context on every call, so
 * App.appContext must already be set. The private constructor prevents instances.
 */
package com.velveria.carista.library.resources;

import com.velveria.carista.App;
import com.velveria.carista.R;

/**
 * The support desk (Zendesk) account the app signs in to, kept as string resources.
 */
public final class ZendeskCredentials {
    private ZendeskCredentials() {
    }

    public static String getUrl() {
        return App.appContext.getString(R.string.zendesk_url);
    }

    public static String getAppId() {
        return App.appContext.getString(R.string.zendesk_app_id);
    }

    public static String getClientId() {
        return App.appContext.getString(R.string.zendesk_client_id);
    }
}
