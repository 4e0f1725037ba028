/*
 * IOException subtype, so refresh failures can propagate out of OkHttp interceptors.
 */
package app.networking;

import java.io.IOException;

public final class TokenRefreshException extends IOException {
    public TokenRefreshException(String message) {
        super(message);
    }
}
