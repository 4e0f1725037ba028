/*
 * Carries Adapty profile results into AdaptyBillingService state. In mode 0 it handles the first
 * profile answer: it posts the state and registers a mode-1 instance as the SDK's profile update
 * listener. As a BillingListener, mode 1 only forwards states. Each profile update recomputes
 * ownership, records an owned product in the UserSync profile and posts READY.
 */
package billing;

import android.util.Pair;

import billing.OperationState.ConnectionStatus;
import billing.OperationState.Ownership;

import com.adapty.Adapty;
import com.adapty.listeners.OnProfileUpdatedListener;
import com.adapty.models.AdaptyProfile;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import usersync.UserProfile;
import usersync.UserSync;

public final class ProfileUpdateListener implements AdaptyBillingService.BillingListener, OnProfileUpdatedListener {

    // 0: initial profile callback that also registers the profile listener, otherwise only forwards the state
    public final int mode;

    public final AdaptyBillingService billingService;

    public ProfileUpdateListener(AdaptyBillingService adaptyBillingService, int mode) {
        this.mode = mode;
        this.billingService = adaptyBillingService;
    }

    @Override
    public final void onStateChanged(ConnectionStatus connectionStatus, Ownership ownership) {
        switch (mode) {
            case 0: {
                AdaptyBillingService adaptyBillingService = this.billingService;
                adaptyBillingService.postState(connectionStatus, ownership);
                // Registered only after the first answer, so later profile changes reach
                // onProfileReceived on this new instance.
                Adapty.setOnProfileUpdatedListener(new ProfileUpdateListener(adaptyBillingService, 1));
                return;
            }
            default:
                this.billingService.postState(connectionStatus, ownership);
                return;
        }
    }

    @Override
    public final void onProfileReceived(AdaptyProfile adaptyProfile) {
        AdaptyBillingService adaptyBillingService = this.billingService;
        Pair<Ownership, String> resolveOwnership = AdaptyBillingService.getOwnership(adaptyProfile);
        Log.info("AdaptyBilling", "Adapty user id: " + adaptyProfile.getProfileId());
        // For an owned profile, the vendor product id becomes a PurchaseEntry that is added to
        // UserSync.profile.purchases unless an equal entry is already there. For example, repeated
        // updates for the same product add it once.
        if (resolveOwnership.first == Ownership.OWNED) {
            ArrayList skus = new ArrayList(1);
            skus.add((String) resolveOwnership.second);
            UserSync userSync = UserSync.getInstance();
            UserProfile userProfile = UserSync.profile;
            Iterator it = skus.iterator();
            while (it.hasNext()) {
                UserProfile.PurchaseEntry purchaseEntry = new UserProfile.PurchaseEntry((String) it.next());
                if (!userProfile.purchases.contains(purchaseEntry)) {
                    userProfile.purchases.add(purchaseEntry);
                }
            }
        }
        // Ownership is resolved again from the same profile, and READY is posted on every update
        // whatever the ownership.
        adaptyBillingService.postState(ConnectionStatus.READY, (Ownership) AdaptyBillingService.getOwnership(adaptyProfile).first);
    }
}
