// Stand-in for the Google Places SDK's AddressComponent (not served here): one part of an address, with
// its types (for example "country") and its short name (for a country, the ISO code).
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponent {
    public abstract String getName();

    public abstract String getShortName();

    public abstract List<String> getTypes();
}
