// Stand-in for Adapty 2.x's AdaptyProductSubscriptionPeriod: only the members the app reads.
package com.adapty.models;

public final class AdaptyProductSubscriptionPeriod {
    private final AdaptyPeriodUnit unit;
    private final int numberOfUnits;

    public AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit unit, int numberOfUnits) {
        this.unit = unit;
        this.numberOfUnits = numberOfUnits;
    }

    public AdaptyPeriodUnit getUnit() {
        return unit;
    }

    public int getNumberOfUnits() {
        return numberOfUnits;
    }
}
