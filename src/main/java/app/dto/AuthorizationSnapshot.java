/*
 * Holds an access token and a refresh token as an immutable pair, rejecting null for either at
 * construction, and gives value equality, a hash and a string form built from both fields.
 */
package app.dto;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationSnapshot {
    public final String accessToken;
    public final String refreshToken;

    public AuthorizationSnapshot(String accessToken, String refreshToken) {
        // Both checks run before any field is set, so a null argument throws and no instance is
        // created.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthorizationSnapshot)) {
            return false;
        }
        AuthorizationSnapshot otherSnapshot = (AuthorizationSnapshot) other;
        return Intrinsics.areEqual(this.accessToken, otherSnapshot.accessToken)
                && Intrinsics.areEqual(this.refreshToken, otherSnapshot.refreshToken);
    }

    @Override
    public final int hashCode() {
        // No null guard is needed here because the constructor forbids null fields.
        return (this.accessToken.hashCode() * 31) + this.refreshToken.hashCode();
    }

    @Override
    public final String toString() {
        return "AuthorizationSnapshot(accessToken=" + this.accessToken
                + ", refreshToken=" + this.refreshToken + ")";
    }
}
