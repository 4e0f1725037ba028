// Stand-in for OneSignal 5.x's IPushSubscriptionObserver.
package com.onesignal.user.subscriptions;

public interface IPushSubscriptionObserver {
    void onPushSubscriptionChange(PushSubscriptionChangedState state);
}
