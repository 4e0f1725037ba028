// Stand-in for Adapty 2.x's AdaptyProfileParameters: the custom attributes and integration ids set
// on the profile.
package com.adapty.models;

import java.util.HashMap;
import java.util.Map;

public final class AdaptyProfileParameters {
    private final Map<String, String> customAttributes;

    private AdaptyProfileParameters(Map<String, String> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public Map<String, String> getCustomAttributes() {
        return customAttributes;
    }

    public static final class Builder {
        private final Map<String, String> customAttributes = new HashMap<>();

        public Builder withCustomAttribute(String key, String value) {
            customAttributes.put(key, value);
            return this;
        }

        /**
         * The stub files the Firebase and OneSignal ids among the custom attributes under fixed
         * keys, so getCustomAttributes returns them; the Adapty SDK keeps each integration id as a
         * separate field.
         */
        public Builder withFirebaseAppInstanceId(String id) {
            customAttributes.put("firebase_app_instance_id", id);
            return this;
        }

        public Builder withOneSignalSubscriptionId(String id) {
            customAttributes.put("one_signal_subscription_id", id);
            return this;
        }

        public AdaptyProfileParameters build() {
            return new AdaptyProfileParameters(new HashMap<>(customAttributes));
        }
    }
}
