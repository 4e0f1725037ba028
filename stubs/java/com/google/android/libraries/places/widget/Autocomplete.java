// Stand-in for the Google Places SDK's Autocomplete (not served here): builds the intent that asks
// for the place picker, with the requested fields, mode and type filter as extras, and reads the
// picked place from the picker's answer. No picker activity comes with the stand-in: a test plays
// it and answers with resultIntent.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";

    private Autocomplete() {
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private List<String> typesFilter = new ArrayList<>();

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = typesFilter;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent(ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra("mode", mode.name())
                    .putStringArrayListExtra("fields", fieldNames)
                    .putStringArrayListExtra("types", new ArrayList<>(typesFilter));
        }
    }

    /** The picker's answer for a picked place: its id, formatted address and country (ISO code). */
    public static Intent resultIntent(String placeId, String address, String countryIsoCode) {
        return new Intent().putExtra("place_id", placeId).putExtra("address", address).putExtra("country", countryIsoCode);
    }

    /** The place that the picker's answer carries. */
    public static Place getPlaceFromIntent(Intent intent) {
        String id = intent.getStringExtra("place_id"), address = intent.getStringExtra("address"), country = intent.getStringExtra("country");
        AddressComponent countryPart = new AddressComponent() {
            @Override public String getName() { return country; }
            @Override public String getShortName() { return country; }
            // getName gives the ISO code here too, while the Places SDK gives the country's full
            // name there and keeps the code for getShortName.
            @Override public List<String> getTypes() { return List.of("country", "political"); }
        };
        return new Place() {
            @Override public String getId() { return id; }
            @Override public String getAddress() { return address; }
            @Override public AddressComponents getAddressComponents() { return AddressComponents.newInstance(List.of(countryPart)); }
        };
    }
}
