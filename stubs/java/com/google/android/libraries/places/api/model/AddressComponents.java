// Stand-in for the Google Places SDK's AddressComponents (not served here): the parts of a place's address.
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponents {
    public abstract List<AddressComponent> asList();

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents() {
            @Override
            public List<AddressComponent> asList() {
                return components;
            }
        };
    }
}
