// Stand-in for the Google Places SDK's Place (not served here): the field names the app asks for, and
// the id, formatted address and address components of a picked place.
package com.google.android.libraries.places.api.model;

public abstract class Place {
    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS,
        ID,
        LAT_LNG,
        NAME
    }

    public abstract String getId();

    public abstract String getAddress();

    public abstract AddressComponents getAddressComponents();
}
