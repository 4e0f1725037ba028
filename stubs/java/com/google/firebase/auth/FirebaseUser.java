// Stand-in for Firebase Authentication's FirebaseUser.
package com.google.firebase.auth;

/**
 * Firebase's FirebaseUser is an abstract class; here it is final.
 */
public final class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
