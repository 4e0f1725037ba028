/*
 * Holds a static lookup from a decimal fault code string to its English description. The static
 * initializer fills it once, when the class is first used, and callers read it through the raw
 * Map.
 */
package com.velveria.carista.model.vagcan;

import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions of the VAG fault codes that the main table lacks (the codes of the OBD2 range,
 * from 16384 on, and the newer ones).
 */
final class VagCanExtendedFaultCodeTable {
    static final Map descriptions = new HashMap();

    private VagCanExtendedFaultCodeTable() {
    }

    static {
        // Keys are strings, so a lookup must pass the code as text, e.g. "16684", not the int
        // 16684.
        descriptions.put("16684", "Random/Multiple Cylinder Misfire Detected");
        descriptions.put("16685", "Cylinder 1 Misfire Detected");
        descriptions.put("16555", "Bank 1 Fuel Trim: System Too Lean");
        descriptions.put("16804", "Catalyst System Efficiency Below Threshold (Bank 1)");
    }
}
