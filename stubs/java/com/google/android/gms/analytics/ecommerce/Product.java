// Stand-in for Google Analytics for Android (play-services-analytics): an e-commerce product.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> params = new HashMap<>();

    private Product put(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    public Product setId(String id) { return put("id", id); }

    public Product setName(String name) { return put("nm", name); }

    public Product setBrand(String brand) { return put("br", brand); }

    public Product setCategory(String category) { return put("ca", category); }

    public Product setPrice(double price) { return put("pr", Double.toString(price)); }

    public Product setQuantity(int quantity) { return put("qt", Integer.toString(quantity)); }

    public Product setPosition(int position) { return put("ps", Integer.toString(position)); }

    /** The product's parameters, keyed by their Measurement Protocol suffix. */
    public Map<String, String> toParams() {
        return new HashMap<>(params);
    }
}
