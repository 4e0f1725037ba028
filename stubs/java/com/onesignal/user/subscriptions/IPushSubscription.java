// Stand-in for OneSignal 5.x's IPushSubscription: an id made on this device, the token the push
// service hands over (setToken), opt-in state, and the observers told of each change.
package com.onesignal.user.subscriptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IPushSubscription {
    private final String id = UUID.randomUUID().toString();
    private String token = "";
    private boolean optedIn = true;
    private final List<IPushSubscriptionObserver> observers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean getOptedIn() {
        return optedIn && !token.isEmpty();
    }

    public void optIn() {
        change(token, true);
    }

    public void optOut() {
        change(token, false);
    }

    /** Called when the push service delivers a new token. */
    public void setToken(String token) {
        change(token == null ? "" : token, optedIn);
    }

    public void addObserver(IPushSubscriptionObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IPushSubscriptionObserver observer) {
        observers.remove(observer);
    }

    private void change(String newToken, boolean newOptedIn) {
        PushSubscriptionState previous = new PushSubscriptionState(id, token, getOptedIn());
        token = newToken;
        optedIn = newOptedIn;
        PushSubscriptionState current = new PushSubscriptionState(id, token, getOptedIn());
        PushSubscriptionChangedState state = new PushSubscriptionChangedState(previous, current);
        for (IPushSubscriptionObserver observer : new ArrayList<>(observers)) {
            observer.onPushSubscriptionChange(state);
        }
    }
}
