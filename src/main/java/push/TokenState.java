/*
 * Holds the current push token; volatile, so threads see the latest write.
 */
package push;

/** The device's current push token, as the push services deliver it. */
public final class TokenState {
    public volatile String token;
}
