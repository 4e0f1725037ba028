/*
 * Identity contract for an SMS subscription, giving its phone number beside the shared id.
 */
package push;

public interface SmsPushSubscription extends PushSubscriptionIdentity {
    @Override
    String getId();

    String getNumber();
}
