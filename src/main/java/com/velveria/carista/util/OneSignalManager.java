package com.velveria.carista.util;

import com.onesignal.OneSignal;
import com.onesignal.user.subscriptions.IPushSubscription;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;

import billing.OperationState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Follows this device's push subscription (OneSignal) and passes its id to the billing service, so
 * purchases and push messages belong to the same user. pushSubscriptionState holds the last id
 * sent, or null after sign-out.
 */
public final class OneSignalManager {
    public final OperationState billing;
    public final MutableStateFlow<String> pushSubscriptionState = StateFlowKt.MutableStateFlow(null);
    public final IPushSubscriptionObserver pushSubscriptionObserver = state -> sendId(state.getCurrent().getId());

    public OneSignalManager(OperationState billing) {
        this.billing = billing;
    }

    /** Starts following the push subscription and sends its current id. */
    public void registerSubscription() {
        IPushSubscription subscription = OneSignal.getUser().getPushSubscription();
        subscription.removeObserver(pushSubscriptionObserver);
        subscription.addObserver(pushSubscriptionObserver);
        sendId(subscription.getId());
    }

    private void sendId(String id) {
        if (id == null || id.isEmpty() || id.equals(pushSubscriptionState.getValue())) {
            return;
        }
        pushSubscriptionState.setValue(id);
        billing.setOneSignalId(id);
    }
}
