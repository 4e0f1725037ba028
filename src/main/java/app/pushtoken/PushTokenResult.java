/*
 * Holds a push token string and a PushStatus as final fields that the constructor sets once;
 * neither value is null-checked.
 */
package app.pushtoken;

import app.subscription.PushStatus;

public final class PushTokenResult {

    private final String token;
    private final PushStatus status;

    public PushTokenResult(String token, PushStatus status) {
        this.token = token;
        this.status = status;
    }

    public final PushStatus getStatus() {
        return this.status;
    }

    public final String getToken() {
        return this.token;
    }
}
