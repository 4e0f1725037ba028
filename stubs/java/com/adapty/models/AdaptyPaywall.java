// Stand-in for Adapty 2.x's AdaptyPaywall.
package com.adapty.models;

/**
 * Holds only the placement ID, unlike Adapty's own paywall, which also carries a name, variation
 * ID and remote config.
 */
public final class AdaptyPaywall {
    private final String placementId;

    public AdaptyPaywall(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
