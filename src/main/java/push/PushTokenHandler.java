/*
 * Passes a received token to PushTokenManager.update, which drops repeats.
 */
package push;

/** Registers a push token that a messaging service received. */
public final class PushTokenHandler {
    public static void registerToken(String token) {
        PushTokenManager.update(token);
    }
}
