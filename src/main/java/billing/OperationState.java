/*
 * Declares the billing service contract and the value types passed between it and the screens. The
 * service publishes ConnectionState through the LiveData from getState. The pricing flow uses
 * BillingState through BillingController, PurchaseResult for the success screen and Fulfillable
 * for store items. Interface fields are implicitly static final, so one BillingConfig in CONFIG is
 * created with the interface and shared by all its users.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;
import java.util.ArrayList;

import config.BillingConfig;

/**
 * The purchase state service (AdaptyBillingService): it posts a ConnectionState (billing status
 * plus ownership of the premium access level) and passes the user's identity to the billing SDK.
 */
public interface OperationState {

    BillingConfig CONFIG = new BillingConfig();

    void connect();

    MutableLiveData<ConnectionState> getState();

    void syncProfile(String adapter, String protocol, String chassisId);

    void setOneSignalId(String playerId);

    void logout();

    void identify(String userId);

    /**
     * Only READY makes ConnectionState.connected true.
     */
    enum ConnectionStatus {
        DISCONNECTED,
        READY,
        NETWORK_ERROR,
        NOT_SUPPORTED
    }

    /**
     * FREE_TRIAL is not OWNED, so a trial state leaves premium and all its aliases false.
     */
    enum Ownership {
        UNKNOWN,
        NOT_OWNED,
        FREE_TRIAL,
        OWNED
    }

    /**
     * One posted billing state. Only OWNED (an active premium access level) unlocks the paid
     * features; the other fields are that same rule under the names the screens read.
     */
    final class ConnectionState {
        public final ConnectionStatus status;
        public final Ownership ownership;
        public final boolean connected;
        public final boolean premium;
        public final boolean hasSubscription;
        public final boolean unlocked;
        public final boolean showValues;
        public final boolean isPro;
        public final Ownership accessLevel;
        /** Billing is still connecting: no answer from the billing service yet (the first state posted). */
        public final boolean connecting;
        /** Each posted state is a change. */
        public final boolean changed = true;

        /**
         * Every flag is derived once here from the two arguments; for example (READY, FREE_TRIAL)
         * gives connected true, premium false, connecting false and accessLevel FREE_TRIAL.
         */
        public ConnectionState(ConnectionStatus status, Ownership ownership) {
            this.status = status;
            this.ownership = ownership;
            this.connected = status == ConnectionStatus.READY;
            this.premium = ownership == Ownership.OWNED;
            this.hasSubscription = premium;
            this.unlocked = premium;
            this.showValues = premium;
            this.isPro = premium;
            this.accessLevel = ownership;
            // Only DISCONNECTED together with UNKNOWN counts as connecting; a known ownership
            // while disconnected does not.
            this.connecting = status == ConnectionStatus.DISCONNECTED && ownership == Ownership.UNKNOWN;
        }

        @Override
        public String toString() {
            // Only the two inputs are printed, since every other field follows from them.
            return "ConnectionState(status=" + status + ", ownership=" + ownership + ")";
        }
    }

    /**
     * The first four names repeat ConnectionStatus; the rest add purchase and Huawei failures for
     * BillingState.
     */
    enum OperationPhase {
        DISCONNECTED,
        READY,
        NETWORK_ERROR,
        NOT_SUPPORTED,
        PURCHASE_FAILED,
        // Huawei in-app purchases (HMS builds): no signed-in Huawei ID, the store's country has
        // no IAP, or the IAP service is missing.
        HUAWEI_IAP_NOT_LOGGED_IN,
        HUAWEI_IAP_AREA_NOT_SUPPORTED,
        HUAWEI_IAP_UNAVAILABLE
    }

    enum PurchaseStatus {
        UNKNOWN,
        PENDING,
        OWNED,
        EXPIRED,
        INVALID,
        RESTORE_INITIATED,
        RESTORE_FAILURE,
        RESTORE_FINISHED_NOT_OWNED
    }

    /** The state of the pricing screen's purchase flow. */
    final class BillingState {
        public final OperationPhase phase;
        public final PurchaseStatus purchaseStatus;

        public BillingState(OperationPhase phase, PurchaseStatus purchaseStatus) {
            this.phase = phase;
            this.purchaseStatus = purchaseStatus;
        }
    }

    /** A finished purchase, shown on the success screen. */
    final class PurchaseResult implements Serializable {
        /**
         * PurchaseResult is Serializable, so it can be stored in a Bundle or Intent extra; its one
         * field is a String, which is Serializable too.
         */
        public final String productId;

        public PurchaseResult(String productId) {
            this.productId = productId;
        }
    }

    /** Receives the store items (SKUs); null when they could not be loaded. */
    interface Fulfillable {
        /**
         * The list is a raw ArrayList, so receivers cast each element themselves.
         */
        void onSkusLoaded(ArrayList list);
    }
}
