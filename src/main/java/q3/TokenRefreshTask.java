/*
 * A Runnable that passes its token to PushTokenManager.update when run; kind is stored but run
 * never reads it, so every kind acts alike.
 */
package q3;

import push.PushTokenManager;

/**
 * Hands a refreshed push token to the token state on the main thread (kind 1: the Firebase
 * messaging service's token).
 */
public final class TokenRefreshTask implements Runnable {
    public final String token;
    public final int kind;

    public TokenRefreshTask(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        PushTokenManager.update(token);
    }
}
