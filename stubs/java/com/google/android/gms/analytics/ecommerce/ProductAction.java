// Stand-in for Google Analytics for Android (play-services-analytics): an e-commerce action
// (checkout, purchase, ...).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    private final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    private ProductAction put(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    public ProductAction setCheckoutStep(int step) { return put("&cos", Integer.toString(step)); }

    public ProductAction setTransactionId(String id) { return put("&ti", id); }

    public ProductAction setTransactionAffiliation(String affiliation) { return put("&ta", affiliation); }

    public ProductAction setTransactionRevenue(double revenue) { return put("&tr", Double.toString(revenue)); }

    public ProductAction setTransactionTax(double tax) { return put("&tt", Double.toString(tax)); }

    public ProductAction setTransactionShipping(double shipping) { return put("&ts", Double.toString(shipping)); }

    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }
}
