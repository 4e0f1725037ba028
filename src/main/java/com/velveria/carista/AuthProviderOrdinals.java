package com.velveria.carista;

import auth.AuthAccount.AuthProvider;

// Ordinal lookup used by switches over AuthProvider.
public final class AuthProviderOrdinals {

    /**
     * Maps each AuthProvider ordinal to a stable switch case number: GOOGLE=1, FB=2, APPLE=3, and
     * 0 for any other constant.
     */
    public static final int[] $SwitchMap$auth$AuthAccount$AuthProvider;

    static {
        int[] iArr = new int[AuthProvider.values().length];
        // Each entry is guarded on its own so that a constant missing at run time leaves only its
        // slot at 0 and the rest still fill.
        try {
            iArr[AuthProvider.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AuthProvider.FB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AuthProvider.APPLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$auth$AuthAccount$AuthProvider = iArr;
    }
}
