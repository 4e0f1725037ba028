/*
 * Replaces every character of a VIN except the last four with an asterisk, keeping the original
 * length.
 */
package com.velveria.carista.library.model;

/**
 * Vehicle identification number helpers.
 */
public final class Vin {

    /** How many trailing characters of a VIN stay readable in an obfuscated VIN. */
    private static final int VISIBLE_CHARS = 4;

    private Vin() {
    }

    /**
     * Masks every character of the VIN except the last few with '*', so that it can go into
     * analytics and logs without identifying the vehicle; null stays null.
     */
    public static String getObfuscatedVin(String vin) {
        if (vin == null) {
            return null;
        }
        // A 17-character VIN gives 13 asterisks followed by its last 4 characters. A VIN of 4
        // characters or fewer, the empty string included, comes back unchanged because visibleFrom
        // clamps to 0.
        int visibleFrom = Math.max(0, vin.length() - VISIBLE_CHARS);
        StringBuilder sb = new StringBuilder(vin.length());
        for (int i = 0; i < visibleFrom; i++) {
            sb.append('*');
        }
        return sb.append(vin, visibleFrom, vin.length()).toString();
    }
}
