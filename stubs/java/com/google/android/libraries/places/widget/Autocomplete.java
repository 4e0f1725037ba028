// Stand-in for the Google Places SDK's Autocomplete (not served here): builds the intent that asks
// for the place picker, with the requested fields, mode and type filter as extras. No picker
// activity comes with the stand-in.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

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
}
