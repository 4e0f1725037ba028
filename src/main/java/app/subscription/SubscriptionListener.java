/*
 * Observer contract for push subscription identities, called when one is added or removed, and
 * when one changes together with the kind of change.
 */
package app.subscription;

import models.SubscriptionChangeType;

import push.PushSubscriptionIdentity;

public interface SubscriptionListener {

    void onSubscriptionAdded(PushSubscriptionIdentity subscription);

    void onSubscriptionChanged(PushSubscriptionIdentity subscription, SubscriptionChangeType changeType);

    void onSubscriptionRemoved(PushSubscriptionIdentity subscription);
}
