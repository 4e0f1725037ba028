/*
 * Looks up the key in string resources through the application context on every call; nothing is
 * cached.
 */
package com.velveria.carista.library.resources;

import com.velveria.carista.App;
import com.velveria.carista.R;

/**
 * The key of the Places API (address autocomplete), kept as a string resource.
 */
public final class PlacesApi {
    private PlacesApi() {
    }

    public static String getApiKey() {
        return App.appContext.getString(R.string.places_api_key);
    }
}
