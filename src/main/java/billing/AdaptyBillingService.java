/*
 * Connects the app's billing state to the Adapty SDK and publishes it as ConnectionState values
 * through a MutableLiveData. The constructor posts an initial disconnected state, activates
 * Adapty, starts fetching the Firebase app instance id and requests the profile. The first answer
 * goes through a mode-0 ProfileUpdateListener, which posts the state and registers a mode-1
 * listener for later profile changes. getOwnership and toConnectionStatus turn Adapty profiles and
 * errors into the values every posted state is built from. Profile attributes, identify and logout
 * are forwarded to Adapty, and the last two block the caller until a latch is released.
 */
package billing;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.adapty.Adapty;
import com.adapty.errors.AdaptyError;
import com.adapty.models.AdaptyPaywall;
import com.adapty.models.AdaptyProfile;
import com.adapty.models.AdaptyProfileParameters;
import com.adapty.utils.AdaptyResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velveria.carista.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import billing.AdaptyProfileCallback;

import core.StringCipher;

import sync.LatchCallback;

public final class AdaptyBillingService implements OperationState {

    /**
     * Holds the latest state; observers read it through getState, and every write in this code
     * goes through postState.
     */
    public final MutableLiveData<ConnectionState> stateData = new MutableLiveData<>();

    public AdaptyPaywall paywall = null;

    public boolean pending = false;
    /**
     * Firebase app instance id lookup, started once in the constructor; syncProfile hangs its
     * listeners on it so profile updates wait for the id.
     */
    public final Task<String> instanceIdTask;

    public AdaptyBillingService(Context context) {
        // Posted first so observers see DISCONNECTED with UNKNOWN ownership until the profile
        // request answers.
        postState(ConnectionStatus.DISCONNECTED, Ownership.UNKNOWN);
        // The activation string comes from StringCipher.decrypt over the constant arguments,
        // Base64-decoded with flag 2 (NO_WRAP) and read as UTF-8.
        Adapty.activate(context, new String(Base64.decode(StringCipher.decrypt("09988j1kbCerrEvcrlgkArvHGPgt9GUQeatomUzsOzFRwA05n7hShjdMNhipjrhN8RI=", "uZoXtX9UHnP0yT21wgdHa9elbYg=", "tZ0TiFVKHV3P+w==", "n+wauQ8KKkPg7X8="), 2), StandardCharsets.UTF_8));
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Task task = firebaseAnalytics.getAppInstanceId();
        this.instanceIdTask = task;
        ProfileUpdateListener firstListener = new ProfileUpdateListener(this, 0);
        // A success posts READY with the profile's ownership, and an error posts the status from
        // toConnectionStatus with UNKNOWN ownership. Either way the mode-0 listener then installs
        // the profile update listener, so later updates are tracked only after this first answer.
        Adapty.getProfile(result -> {
            if (result instanceof AdaptyResult.Success) {
                firstListener.onStateChanged(ConnectionStatus.READY, getOwnership(((AdaptyResult.Success<AdaptyProfile>) result).getValue()).first);
            } else {
                firstListener.onStateChanged(toConnectionStatus(((AdaptyResult.Error<AdaptyProfile>) result).getError()), Ownership.UNKNOWN);
            }
        });
    }

    /**
     * Request failures and billing service unavailability or timeout become NETWORK_ERROR,
     * BILLING_UNAVAILABLE becomes NOT_SUPPORTED, and any other code becomes DISCONNECTED; the
     * error and the chosen fallback are logged as a warning.
     */
    public static ConnectionStatus toConnectionStatus(AdaptyError adaptyError) {
        ConnectionStatus connectionStatus;
        switch (adaptyError.getAdaptyErrorCode()) {
            case REQUEST_FAILED:
            case BILLING_SERVICE_UNAVAILABLE:
            case BILLING_SERVICE_TIMEOUT:
                connectionStatus = ConnectionStatus.NETWORK_ERROR;
                break;
            case BILLING_UNAVAILABLE:
                connectionStatus = ConnectionStatus.NOT_SUPPORTED;
                break;
            default:
                connectionStatus = ConnectionStatus.DISCONNECTED;
                break;
        }
        Log.warning("AdaptyBilling", "Received AdaptyError: " + adaptyError.getAdaptyErrorCode() + " " + adaptyError + ". Fallback to: " + connectionStatus);
        return connectionStatus;
    }

    /**
     * Only the "premium" access level is read. An active level gives OWNED with its vendor product
     * id. An inactive level whose active introductory offer type is "free_trial" gives FREE_TRIAL
     * with the product id. A missing level or any other offer type gives NOT_OWNED with a null id,
     * and a null profile gives UNKNOWN.
     */
    public static Pair<Ownership, String> getOwnership(AdaptyProfile adaptyProfile) {
        if (adaptyProfile == null) {
            return new Pair<>(Ownership.UNKNOWN, null);
        }
        AdaptyProfile.AccessLevel accessLevel = adaptyProfile.getAccessLevels().get("premium");
        if (accessLevel != null && accessLevel.isActive()) {
            return new Pair<>(Ownership.OWNED, accessLevel.getVendorProductId());
        }
        if (accessLevel == null || accessLevel.getActiveIntroductoryOfferType() == null || !accessLevel.getActiveIntroductoryOfferType().equals("free_trial")) {
            return new Pair<>(Ownership.NOT_OWNED, null);
        }
        return new Pair<>(Ownership.FREE_TRIAL, accessLevel.getVendorProductId());
    }

    @Override
    public final void connect() {
    }

    @Override
    public final MutableLiveData getState() {
        return this.stateData;
    }

    /**
     * Wraps the pair in a new ConnectionState, logs it and stores it with setValue, which LiveData
     * allows only on the main thread.
     */
    public final void postState(ConnectionStatus connectionStatus, Ownership ownership) {
        ConnectionState connectionState = new ConnectionState(connectionStatus, ownership);
        Log.info("AdaptyBilling", "Sending " + connectionState);
        this.stateData.setValue(connectionState);
    }

    @Override
    public final void syncProfile(String str, String str2, String str3) {
        // The listener runs once the instance id lookup completes, or right away if it already
        // has; the three values are captured now and sent then.
        this.instanceIdTask.addOnCompleteListener(new ProfileSyncListener(this, str, str2, str3));
    }

    public interface BillingListener {
        void onStateChanged(ConnectionStatus connectionStatus, Ownership ownership);
    }

    public static final class ProductNotInInventoryException extends Exception {

        public final String productId;

        /**
         * Keeps the requested product id so getMessage can name it.
         */
        public ProductNotInInventoryException(String str) {
            this.productId = str;
        }

        @Override
        public final String getMessage() {
            return "Trying to purchase product that is not part of the inventory cache. Product ID: " + this.productId;
        }
    }

    @Override
    public final void setOneSignalId(String playerId) {
        // Stores the OneSignal subscription id on the Adapty profile; AdaptyProfileCallback
        // receives the outcome.
        Adapty.updateProfile(new AdaptyProfileParameters.Builder().withOneSignalSubscriptionId(playerId).build(), new AdaptyProfileCallback(17));
    }

    @Override
    public final void logout() {
        // Blocks the calling thread until the latch reaches zero, which depends on the
        // LatchCallback handed to Adapty; an interruption is rethrown as an unchecked exception.
        final CountDownLatch latch = new CountDownLatch(1);
        Adapty.logout(new LatchCallback(latch, 1));
        try {
            latch.await();
        } catch (InterruptedException interruptedException) {
            throw new RuntimeException(interruptedException);
        }
    }

    @Override
    public final void identify(String userId) {
        final CountDownLatch latch = new CountDownLatch(1);
        // Same blocking pattern as logout, waiting on Adapty's identify call for userId.
        Adapty.identify(userId, new LatchCallback(latch, 2));
        try {
            latch.await();
        } catch (InterruptedException interruptedException) {
            throw new RuntimeException(interruptedException);
        }
    }

}
