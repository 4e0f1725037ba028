/*
 * Compile-time constants only; the private constructor prevents instances.
 */
package com.velveria.carista;

/** Build-wide constants. */
public final class AppConstants {
    /** Which pricing screen the app opens; there is one. */
    public static final int PRICING_MODE = 0;

    private AppConstants() {
    }
}
