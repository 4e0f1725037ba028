/*
 * Builds displayable OBD2 codes from the two raw bytes a vehicle reports. It looks their text up
 * in a fixed table that the static block fills once, and a code not in the table has no
 * description. Parcelling is handled entirely by TroubleCode.
 */
package com.velveria.carista.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A generic OBD2 trouble code (SAE J2012), such as P0300.
 */
public class Obd2TroubleCode extends TroubleCode {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Obd2TroubleCode createFromParcel(Parcel in) {
            return new Obd2TroubleCode(in);
        }

        @Override
        public Obd2TroubleCode[] newArray(int size) {
            return new Obd2TroubleCode[size];
        }
    };

    /** The generic descriptions, by code. */
    public static final Map descriptions = new HashMap();

    /**
     * The array is indexed by the top two bits of the raw code.
     */
    private static final char[] SYSTEMS = {'P', 'C', 'B', 'U'};

    public Obd2TroubleCode(String code, EcuSystem ecuSystem) {
        super(code, ecuSystem);
    }

    protected Obd2TroubleCode(Parcel in) {
        super(in);
    }

    /**
     * The two bytes of a code as the vehicle sends them: the top two bits tell the system (P, C,
     * B, U) and the rest are four hex digits, the first of them 0 to 3.
     */
    public static String formatCode(short raw) {
        // The mask undoes the sign of a negative short, so all 16 bits count.
        int value = raw & 0xFFFF;
        // 0x0300 gives index 0 (P), then digit 0 and 300, so "P0300". 0xC123 gives index 3 (U),
        // then 0xC & 3 = 0 and 123, so "U0123".
        return SYSTEMS[value >>> 14] + String.format("%1$01X%2$03X", (value >>> 12) & 0x3, value & 0xFFF);
    }

    @Override
    public String getDescription() {
        // Returns null for any code not in the table. The lookup matches the exact string, so case
        // matters.
        return (String) descriptions.get(code);
    }

    static {
        // The table is filled once when the class loads, before any getDescription call can run.
        descriptions.put("P0100", "Mass or Volume Air Flow Circuit Malfunction");
        descriptions.put("P0101", "Mass or Volume Air Flow Circuit Range/Performance Problem");
        descriptions.put("P0110", "Intake Air Temperature Circuit Malfunction");
        descriptions.put("P0115", "Engine Coolant Temperature Circuit Malfunction");
        descriptions.put("P0120", "Throttle Position Sensor/Switch A Circuit Malfunction");
        descriptions.put("P0128", "Coolant Thermostat (Coolant Temperature Below Thermostat Regulating Temperature)");
        descriptions.put("P0171", "System Too Lean (Bank 1)");
        descriptions.put("P0172", "System Too Rich (Bank 1)");
        descriptions.put("P0300", "Random/Multiple Cylinder Misfire Detected");
        descriptions.put("P0301", "Cylinder 1 Misfire Detected");
        descriptions.put("P0302", "Cylinder 2 Misfire Detected");
        descriptions.put("P0303", "Cylinder 3 Misfire Detected");
        descriptions.put("P0304", "Cylinder 4 Misfire Detected");
        descriptions.put("P0335", "Crankshaft Position Sensor A Circuit Malfunction");
        descriptions.put("P0401", "Exhaust Gas Recirculation Flow Insufficient Detected");
        descriptions.put("P0420", "Catalyst System Efficiency Below Threshold (Bank 1)");
        descriptions.put("P0442", "Evaporative Emission Control System Leak Detected (small leak)");
        descriptions.put("P0455", "Evaporative Emission Control System Leak Detected (gross leak)");
        descriptions.put("P0500", "Vehicle Speed Sensor Malfunction");
        descriptions.put("P0505", "Idle Control System Malfunction");
    }
}
