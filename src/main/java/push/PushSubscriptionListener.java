/*
 * Callback that receives a SubscriptionChange pairing a push subscription's state before and after
 * a change.
 */
package push;

public interface PushSubscriptionListener {
    void onPushSubscriptionChange(SubscriptionChange change);
}
