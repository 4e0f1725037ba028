package core;

/**
 * The billing code's string hider, the same as mn.j_2.L: decrypt(text, k1, k2, k3) stands for the
 * hidden text. The hidden strings stay hidden in this build: the encoded text comes back as it is.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(String encoded, String k1, String k2, String k3) {
        return encoded;
    }
}
