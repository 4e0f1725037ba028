// Stand-in for Adapty 2.x's AdaptyProfile: the profile id and its access levels by id.
package com.adapty.models;

import java.util.Collections;
import java.util.Map;

public final class AdaptyProfile {
    private final String profileId;
    private final Map<String, AccessLevel> accessLevels;

    public AdaptyProfile(String profileId, Map<String, AccessLevel> accessLevels) {
        this.profileId = profileId;
        this.accessLevels = Collections.unmodifiableMap(accessLevels);
    }

    public String getProfileId() {
        return profileId;
    }

    public Map<String, AccessLevel> getAccessLevels() {
        return accessLevels;
    }

    public static final class AccessLevel {
        private final String id;
        private final boolean isActive;
        private final String vendorProductId;
        private final String activeIntroductoryOfferType;

        public AccessLevel(String id, boolean isActive, String vendorProductId, String activeIntroductoryOfferType) {
            this.id = id;
            this.isActive = isActive;
            this.vendorProductId = vendorProductId;
            this.activeIntroductoryOfferType = activeIntroductoryOfferType;
        }

        public String getId() {
            return id;
        }

        public boolean isActive() {
            return isActive;
        }

        public String getVendorProductId() {
            return vendorProductId;
        }

        public String getActiveIntroductoryOfferType() {
            return activeIntroductoryOfferType;
        }
    }
}
