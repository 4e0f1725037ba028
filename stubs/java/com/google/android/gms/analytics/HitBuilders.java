// Stand-in for Google Analytics for Android (play-services-analytics): the hit builders, which
// build a hit as a map of Measurement Protocol parameters.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private int impressions;
        private int products;

        protected final T set(String name, String value) {
            if (value != null) {
                params.put(name, value);
            }
            return self();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /**
         * Every impression goes to list 1 whatever its list name, while the library gives each
         * distinct list name its own list number.
         */
        public T addImpression(Product product, String impressionList) {
            impressions++;
            set("&il1nm", impressionList);
            for (Map.Entry<String, String> e : product.toParams().entrySet()) {
                set("&il1pi" + impressions + e.getKey(), e.getValue());
            }
            return self();
        }

        public T addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> e : product.toParams().entrySet()) {
                set("&pr" + products + e.getKey(), e.getValue());
            }
            return self();
        }

        public T setProductAction(ProductAction action) {
            params.putAll(action.toParams());
            return self();
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }

        public TimingBuilder setValue(long value) {
            return set("&utt", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
