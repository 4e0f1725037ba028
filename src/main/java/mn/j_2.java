/*
 * Offers L, which returns its first argument unchanged.
 */
package mn;

/**
 * The app's string hider: L(text, k1, k2, k3) stands for the hidden text. The hidden strings stay
 * hidden in this build: L hands back the encoded text as it is, without decoding it.
 */
public final class j_2 {
    private j_2() {
    }

    public static String L(String encoded, String k1, String k2, String k3) {
        // The three key arguments are never read.
        return encoded;
    }
}
