/*
 * Sends app analytics to Google Analytics and Facebook app events. Each Google Analytics method
 * builds one hit with HitBuilders, tags it with the build environment through applyEnvironment,
 * and sends it through the shared tracker. The ecommerce methods also set the tracker's screen
 * name just before sending, so that name stays on the tracker for later hits. Facebook events are
 * copied into a Bundle on the calling thread and posted to the main looper, where they are logged
 * only if a logger was supplied.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.Map;

public class CaristaTracker {

    private final Tracker analyticsTracker;
    private final AppEventsLogger facebookLogger;
    /**
     * Bound to the main looper, so every Facebook log call runs on the main thread whatever thread
     * calls sendFacebookEvent.
     */
    private final Handler mainHandler;
    private final String environment;

    public CaristaTracker(Tracker analyticsTracker, AppEventsLogger facebookLogger) {
        this.analyticsTracker = analyticsTracker;
        this.facebookLogger = facebookLogger;
        this.mainHandler = new Handler(App.getInstance().getMainLooper());
        // App.BETA is read once here, so every hit from this instance carries either "Beta" or
        // "Production".
        this.environment = App.BETA ? "Beta" : "Production";
    }

    // Tags every hit with the build environment in custom dimension 1.
    private <T extends HitBuilders.HitBuilder<T>> void applyEnvironment(T builder) {
        builder.setCustomDimension(1, environment);
    }

    //----------------//
    // Google Analytics

    public void sendEvent(String category, String action, String label, Long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);
        // A null value leaves the event value unset rather than sending 0.
        if(value != null) {
            eventBuilder.setValue(value.longValue());
        }
        applyEnvironment(eventBuilder);
        analyticsTracker.send(eventBuilder.build());
    }

    public void sendTiming(String category, String variable, String label, long timeMillis) {
        HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setValue(timeMillis)
                .setVariable(variable)
                .setLabel(label);
        applyEnvironment(timingBuilder);
        analyticsTracker.send(timingBuilder.build());
    }

    public void sendImpression(String productId, String productName) {
        // Brand, name and category are always the fixed "Carista", and position is always 1. The
        // caller's productName becomes the impression list name and the screen name, not the
        // product name.
        Product productBuilder = new Product()
                .setId(productId)
                .setBrand("Carista")
                .setName("Carista")
                .setCategory("Carista")
                .setPosition(1);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addImpression(productBuilder, productName);
        applyEnvironment(builder);
        // The screen name must be set before send for this hit to carry it, and it stays set for
        // later hits from this tracker.
        analyticsTracker.setScreenName(productName);
        analyticsTracker.send(builder.build());
    }

    public void sendCheckoutStep(String productId, int step, double price, String productName) {
        Product productBuilder = new Product()
                .setId(productId)
                .setBrand("Carista")
                .setName("Carista")
                .setCategory("Carista")
                .setPrice(price)
                .setQuantity(1);
        // Quantity 1 with the given price means this checkout line is worth exactly price at the
        // given step.
        ProductAction actionBuilder = new ProductAction("checkout")
                .setCheckoutStep(step);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(productBuilder)
                .setProductAction(actionBuilder);
        applyEnvironment(builder);
        analyticsTracker.setScreenName(productName);
        analyticsTracker.send(builder.build());
    }

    public void sendPurchase(String productId, String transactionId, String productName, double price,
                             String analyticsKey) {
        Product productBuilder = new Product()
                .setId(productId)
                .setBrand("Carista")
                .setName("Carista")
                .setCategory("Carista")
                .setPrice(price)
                .setQuantity(1);
        // Revenue equals the single product's price, with tax and shipping fixed at 0.0. For
        // example, a price of 19.99 reports revenue 19.99. The productName is used as the
        // transaction affiliation.
        ProductAction actionBuilder = new ProductAction("purchase")
                .setTransactionId(transactionId)
                .setTransactionAffiliation(productName)
                .setTransactionRevenue(price)
                .setTransactionTax(0.0)
                .setTransactionShipping(0.0);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(productBuilder)
                .setProductAction(actionBuilder);
        applyEnvironment(builder);
        // Unlike the other ecommerce methods, the screen name here comes from analyticsKey, not
        // productName.
        analyticsTracker.setScreenName(analyticsKey);
        analyticsTracker.send(builder.build());
    }

    //----------------//
    // Facebook loggers

    public void sendFacebookEvent(String eventName, Map<String, String> params) {
        // Copying into the Bundle happens on the caller's thread, so later changes to params do
        // not reach the posted event. A null params would throw here.
        Bundle bundle = new Bundle();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Logging is deferred, so this method returns before the event is logged.
        mainHandler.post(() -> logFacebookEvent(eventName, bundle));
    }

    private void logFacebookEvent(String eventName, Bundle params) {
        // The check runs on the main thread at log time, so events posted while the logger is null
        // are dropped without error.
        if (facebookLogger == null) {
            return; // built without Facebook (analytics failed to load)
        }
        facebookLogger.logEvent(eventName, params);
    }
}
