// Stand-in for the Adapty billing SDK 2.x (io.adapty:android-sdk), which no registry here serves.
// Only the members the app calls. It keeps one profile in memory, and that profile is unpaid: it has
// no access level until grantAccessLevel (a stand-in hook for tests, in place of a store purchase)
// gives it one. Callbacks run at once on the calling thread.
package com.adapty;

import android.content.Context;

import com.adapty.errors.AdaptyError;
import com.adapty.errors.AdaptyErrorCode;
import com.adapty.listeners.OnProfileUpdatedListener;
import com.adapty.models.AdaptyPaywall;
import com.adapty.models.AdaptyProfile;
import com.adapty.models.AdaptyProfileParameters;
import com.adapty.utils.AdaptyResult;
import com.adapty.utils.ErrorCallback;
import com.adapty.utils.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Adapty {
    private static String apiKey;
    private static String customerUserId;
    private static AdaptyProfile profile = newProfile();
    private static OnProfileUpdatedListener profileUpdatedListener;
    private static final Map<String, String> customAttributes = new HashMap<>();
    private static final Map<String, java.util.List<com.adapty.models.AdaptyPaywallProduct>> paywalls = new HashMap<>();

    private Adapty() {
    }

    private static AdaptyProfile newProfile() {
        return new AdaptyProfile(UUID.randomUUID().toString(), new HashMap<>());
    }

    private static AdaptyError notActivated() {
        return apiKey == null ? new AdaptyError("Adapty was not activated", AdaptyErrorCode.ADAPTY_NOT_INITIALIZED) : null;
    }

    public static void activate(Context context, String apiKey) {
        // The context is ignored here, where the SDK needs it. With a null key, every later call
        // still fails with ADAPTY_NOT_INITIALIZED.
        Adapty.apiKey = apiKey;
    }

    public static void getProfile(ResultCallback<AdaptyProfile> callback) {
        AdaptyError error = notActivated();
        callback.onResult(error != null ? new AdaptyResult.Error<>(error) : new AdaptyResult.Success<>(profile));
    }

    public static void setOnProfileUpdatedListener(OnProfileUpdatedListener listener) {
        profileUpdatedListener = listener;
    }

    public static void updateProfile(AdaptyProfileParameters params, ErrorCallback callback) {
        AdaptyError error = notActivated();
        if (error == null) {
            // Only the custom attributes are kept, and the profile handed to callbacks does not
            // show them, unlike the SDK, which also sends the other parameters to the profile.
            customAttributes.putAll(params.getCustomAttributes());
        }
        callback.onResult(error);
    }

    /** The attributes sent with updateProfile. */
    public static Map<String, String> getCustomAttributes() {
        // The live map is returned, so a caller sees later updates. The SDK has no such method.
        return customAttributes;
    }

    public static void identify(String customerUserId, ErrorCallback callback) {
        AdaptyError error = notActivated();
        // A different user id gives a fresh profile with no access levels, where the SDK would
        // load that user's own profile. A repeated id changes nothing and tells no listener.
        if (error == null && !customerUserId.equals(Adapty.customerUserId)) {
            Adapty.customerUserId = customerUserId;
            profile = newProfile();
            notifyProfile();
        }
        callback.onResult(error);
    }

    public static void logout(ErrorCallback callback) {
        AdaptyError error = notActivated();
        if (error == null) {
            customerUserId = null;
            profile = newProfile();
            notifyProfile();
        }
        callback.onResult(error);
    }

    /** Restores the purchases of the store account: the profile as it is. */
    public static void restorePurchases(ResultCallback<AdaptyProfile> callback) {
        getProfile(callback);
    }

    /** The paywall of the placement, when the store offers products there (see setPaywallProducts). */
    public static void getPaywall(String placementId, ResultCallback<AdaptyPaywall> callback) {
        AdaptyError error = notActivated();
        callback.onResult(error == null && paywalls.containsKey(placementId) ? new AdaptyResult.Success<>(new AdaptyPaywall(placementId))
                : new AdaptyResult.Error<>(error != null ? error
                : new AdaptyError("No paywall for placement " + placementId, AdaptyErrorCode.NO_PRODUCT_IDS_FOUND)));
    }

    /** The products that the store offers on the paywall's placement. */
    public static void getPaywallProducts(AdaptyPaywall paywall, ResultCallback<java.util.List<com.adapty.models.AdaptyPaywallProduct>> callback) {
        AdaptyError error = notActivated();
        java.util.List<com.adapty.models.AdaptyPaywallProduct> products = paywalls.get(paywall.getPlacementId());
        callback.onResult(error == null && products != null ? new AdaptyResult.Success<>(products)
                : new AdaptyResult.Error<>(error != null ? error
                : new AdaptyError("No products for placement " + paywall.getPlacementId(), AdaptyErrorCode.NO_PRODUCT_IDS_FOUND)));
    }

    /** Stand-in hook, in place of the store's dashboard: the products that a placement's paywall offers. */
    public static void setPaywallProducts(String placementId, java.util.List<com.adapty.models.AdaptyPaywallProduct> products) {
        paywalls.put(placementId, products);
    }

    /**
     * Buys the product in the store. There is no store behind the stand-in, so the purchase fails
     * and nothing is charged; the profile stays as it is.
     */
    public static void makePurchase(android.app.Activity activity, com.adapty.models.AdaptyPaywallProduct product,
            ResultCallback<AdaptyProfile> callback) {
        AdaptyError error = notActivated();
        callback.onResult(new AdaptyResult.Error<>(error != null ? error
                : new AdaptyError("No store to buy " + product.getVendorProductId() + " from", AdaptyErrorCode.BILLING_UNAVAILABLE)));
    }

    /**
     * Stand-in hook, in place of a store purchase: gives the profile an active access level (for
     * example "premium") bought with vendorProductId, and tells the profile listener.
     */
    public static void grantAccessLevel(String accessLevelId, String vendorProductId) {
        Map<String, AdaptyProfile.AccessLevel> levels = new HashMap<>(profile.getAccessLevels());
        levels.put(accessLevelId, new AdaptyProfile.AccessLevel(accessLevelId, true, vendorProductId, null));
        profile = new AdaptyProfile(profile.getProfileId(), levels);
        notifyProfile();
    }

    /** As the SDK does, the profile listener hears on the main thread (posted there from other threads). */
    private static void notifyProfile() {
        OnProfileUpdatedListener listener = profileUpdatedListener;
        AdaptyProfile current = profile;
        if (listener == null) return;
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) listener.onProfileReceived(current);
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onProfileReceived(current));
    }
}
