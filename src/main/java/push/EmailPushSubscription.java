/*
 * Identity contract for an email subscription, giving its address beside the shared id.
 */
package push;

public interface EmailPushSubscription extends PushSubscriptionIdentity {
    String getEmail();

    @Override
    String getId();
}
