/*
 * Manages email, SMS and push subscriptions: adds and removes email and SMS entries by address or
 * number, adds or updates the push entry from a token and status, exposes the push model and the
 * whole collection, and accepts subscribers through the Subscribable methods.
 */
package app.subscription;

import observable.Subscribable;

public interface SubscriptionService extends Subscribable {

    void addEmailSubscription(String email);

    void addOrUpdatePushSubscriptionToken(String pushToken, PushStatus pushStatus);

    void addSmsSubscription(String smsNumber);

    @Override
    boolean getHasSubscribers();

    Subscription getPushSubscriptionModel();

    SubscriptionCollection getSubscriptions();

    void removeEmailSubscription(String email);

    void removeSmsSubscription(String smsNumber);

    void setSubscriptions(SubscriptionCollection subscriptionCollection);

    @Override
    void subscribe(Object subscriber);

    @Override
    void unsubscribe(Object subscriber);
}
