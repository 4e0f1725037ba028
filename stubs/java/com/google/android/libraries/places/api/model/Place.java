// Stand-in for the Google Places SDK's Place (not served here): only the field names the app asks
// for.
package com.google.android.libraries.places.api.model;

public abstract class Place {
    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS,
        ID,
        LAT_LNG,
        NAME
    }
}
