/*
 * Holds the operation state codes as int constants, and the sign of a code decides most checks:
 * isError is just a negative test, and isFinished adds SUCCESS. getName finds a code's constant by
 * reflection over the public fields. The nested Set holds the codes for negative OBD2 responses.
 */
package com.velveria.carista.library.connection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The state codes of an operation. Zero and positive codes are steps on the way (waiting, turning
 * the hardware on, choosing and connecting a device, communicating); 1 is success and every
 * negative code is an error that ends the operation (-1000 being a cancel).
 */
public final class State {
    public static final int WAITING_FOR_PREVIOUS_OPERATION = 0;
    public static final int SUCCESS = 1;
    public static final int CONNECTION_HARDWARE_OFF = 2;
    public static final int CONNECTION_PERMISSIONS_MISSING = 3;
    public static final int CONNECTING = 4;
    public static final int COMMUNICATING = 5;
    public static final int NOT_STARTED = 6;
    public static final int SEARCHING_FOR_DEVICES = 7;
    public static final int SELECT_DEVICE = 8;
    public static final int SELECT_DEVICE_TYPE = 9;
    public static final int IGNITION_CYCLE_NEEDED = 10;

    public static final int NO_CONNECTION_HARDWARE = -1;
    public static final int NO_DEVICE_FOUND = -3;
    public static final int CANNOT_CONNECT = -4;
    public static final int VEHICLE_NOT_RESPONDING = -5;
    public static final int PROCESSING_ERROR = -6;
    public static final int NO_DATA = -11;
    public static final int CONNECTION_LOST = -16;
    public static final int OBD2_NOT_SUPPORTED = -20;
    public static final int DEVICE_DEFECTIVE = -23;
    public static final int FEATURE_NOT_SUPPORTED = -24;
    public static final int ECU_INCONSISTENT = -26;
    public static final int CANCELLED = -1000;

    private State() {
    }

    public static boolean isError(int state) {
        // Zero is not an error: WAITING_FOR_PREVIOUS_OPERATION is a step.
        return state < 0;
    }

    /**
     * Finished means the operation will not change its state again: it succeeded or failed.
     */
    public static boolean isFinished(int state) {
        // Example: COMMUNICATING (5) is not finished, while SUCCESS (1) and CONNECTION_LOST (-16)
        // are.
        return state == SUCCESS || isError(state);
    }

    /**
     * The name of a state code as declared above (for example "SUCCESS"), for debug screens; an
     * undeclared code gives its number.
     */
    public static String getName(int state) {
        // Only public int fields are compared, each read statically through getInt(null).
        // getName(-4) gives "CANNOT_CONNECT" and getName(42) gives "42". If two constants shared a
        // value, whichever one reflection lists first would win.
        for (java.lang.reflect.Field field : State.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == state) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return String.valueOf(state);
    }

    /**
     * Inside State, this class shadows the imported java.util.Set, which is why its field spells
     * out java.util.Set. The field holds codes -27 to -45 except -42, wrapped so that it cannot be
     * changed.
     */
    public static final class Set {
        /**
         * The codes that stand for a negative response of the vehicle to an OBD2 request.
         */
        public static final java.util.Set<Integer> obd2NegativeResponse = Collections.unmodifiableSet(
                new HashSet<>(Arrays.asList(-27, -28, -29, -30, -31, -32, -33, -34, -35, -36, -37, -38, -39, -40, -41, -43, -44, -45)));

        private Set() {
        }
    }
}
