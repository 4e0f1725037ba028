/*
 * Maps five-digit VAG fault code strings to English descriptions. The static initializer fills the
 * raw Map once, when the class is first used.
 */
package com.velveria.carista.model.vagcan;

import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions of VAG five-digit fault codes.
 */
final class VagCanFaultCodeTable {
    static final Map descriptions = new HashMap();

    private VagCanFaultCodeTable() {
    }

    static {
        // Keys keep their leading zeros. A lookup must use the padded five-digit form, e.g.
        // "00532", not "532".
        descriptions.put("00003", "Control Module");
        descriptions.put("00532", "Supply Voltage B+");
        descriptions.put("00668", "Supply Voltage Terminal 30");
        descriptions.put("01044", "Control Module Incorrectly Coded");
        descriptions.put("01299", "Diagnostic Interface for Data Bus");
        descriptions.put("01314", "Engine Control Module");
        descriptions.put("01316", "ABS Control Module");
        descriptions.put("01321", "Control Module for Airbags");
    }
}
