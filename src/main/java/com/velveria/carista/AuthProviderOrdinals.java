/*
 * Builds a table from Provider ordinal to a 1-based case number for switch statements; the three
 * providers get 1, 2 and 3 in the order assigned below, and every other slot stays 0.
 */
package com.velveria.carista;

import app.api.request.OAuthLoginRequest.Provider;

// Ordinal lookup used by switches over AuthProvider.
public final class AuthProviderOrdinals {

    public static final int[] $SwitchMap$auth$AuthAccount$AuthProvider;

    static {
        int[] iArr = new int[Provider.values().length];
        // A NoSuchFieldError is swallowed, so a constant absent at runtime just leaves its slot at
        // 0.
        try {
            iArr[Provider.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Provider.FB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Provider.APPLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$auth$AuthAccount$AuthProvider = iArr;
    }
}
