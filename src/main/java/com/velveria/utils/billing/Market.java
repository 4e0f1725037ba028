/*
 * Names the two app stores a billing flow can target, each with a readable store name.
 */
package com.velveria.utils.billing;

public enum Market {
    GOOGLE("Google Play Store"), AMAZON("Amazon Appstore");

    private final String displayName;

    Market(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
