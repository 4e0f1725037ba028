// Stand-in for Adapty 2.x's AdaptyPaywallProduct: only the members the app reads.
package com.adapty.models;

import java.math.BigDecimal;

public final class AdaptyPaywallProduct {
    private final String vendorProductId;
    private final String localizedTitle;
    private final Price price;
    private final AdaptyProductSubscriptionDetails subscriptionDetails;

    public AdaptyPaywallProduct(String vendorProductId, String localizedTitle, Price price,
            AdaptyProductSubscriptionDetails subscriptionDetails) {
        this.vendorProductId = vendorProductId;
        this.localizedTitle = localizedTitle;
        this.price = price;
        this.subscriptionDetails = subscriptionDetails;
    }

    public String getVendorProductId() {
        return vendorProductId;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public Price getPrice() {
        return price;
    }

    /** Null for a product that is bought once (not a subscription). */
    public AdaptyProductSubscriptionDetails getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public static final class Price {
        private final BigDecimal amount;
        private final String localizedString;
        private final String currencyCode;

        public Price(BigDecimal amount, String localizedString, String currencyCode) {
            this.amount = amount;
            this.localizedString = localizedString;
            this.currencyCode = currencyCode;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getLocalizedString() {
            return localizedString;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }
    }
}
