/*
 * Minimal contract shared by push, email and SMS subscriptions: a string id.
 */
package push;

public interface PushSubscriptionIdentity {
    String getId();
}
