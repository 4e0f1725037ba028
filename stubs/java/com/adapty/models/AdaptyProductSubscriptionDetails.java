// Stand-in for Adapty 2.x's AdaptyProductSubscriptionDetails: only the members the app reads.
package com.adapty.models;

public final class AdaptyProductSubscriptionDetails {
    private final AdaptyProductSubscriptionPeriod subscriptionPeriod;

    public AdaptyProductSubscriptionDetails(AdaptyProductSubscriptionPeriod subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public AdaptyProductSubscriptionPeriod getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
