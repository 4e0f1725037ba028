// Stand-in for Firebase Authentication's AuthResult.
package com.google.firebase.auth;

/**
 * Firebase declares AuthResult as an interface; here it is a final class.
 */
public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
