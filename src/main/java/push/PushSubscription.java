/*
 * Observable push subscription: callers read its id, token and opt-in state, switch opt-in on or
 * off, and register listeners for changes.
 */
package push;

public interface PushSubscription extends PushSubscriptionIdentity {
    void addObserver(PushSubscriptionListener listener);

    @Override
    String getId();

    boolean getOptedIn();

    String getToken();

    void optIn();

    void optOut();

    void removeObserver(PushSubscriptionListener listener);
}
