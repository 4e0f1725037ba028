/*
 * Keeps one push token for the whole app in the static tokenState and forwards each new value to
 * the OneSignal push subscription. update compares before storing, so a token delivered again, or
 * null after null, causes no second setToken call.
 */
package push;

/** Holds the push token that the messaging services receive. */
public final class PushTokenManager {
    public static final TokenState tokenState = new TokenState();
    private static final PushTokenManager INSTANCE = new PushTokenManager();

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the token only when it differs from the current one, and hands it to the push
     * service's subscription of this device (OneSignal), which registers it with its server.
     */
    public static void update(String token) {
        if (!java.util.Objects.equals(tokenState.token, token)) {
            tokenState.token = token;
            com.onesignal.OneSignal.getUser().getPushSubscription().setToken(token);
        }
    }
}
