/*
 * Starts its own native job, with no parent, that lists the control units that answer. getEcus
 * turns the native addresses into Ecu objects carrying a name and an OBD2 flag.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Ecu;

/**
 * Connects to the vehicle and lists the control units that answer (the debug menu's raw access
 * starts here, ShowEcuListActivity shows the list).
 */
public class GetEcuListOperation extends SimpleOperation {
    private final long nativeId;

    public GetEcuListOperation() {
        nativeId = initNative();
        postNativeInit();
    }

    /** The units found; empty until the operation has finished. */
    public Ecu[] getEcus() {
        long[] addresses = getEcuAddresses();
        // Creates one Ecu per address, in native order; the name and the OBD2 flag of each come
        // from separate native calls.
        Ecu[] ecus = new Ecu[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ecus[i] = new Ecu(addresses[i], getEcuName(addresses[i]), isObd2(addresses[i]));
        }
        return ecus;
    }

    private native long initNative();

    private native long[] getEcuAddresses();

    private static native String getEcuName(long ecuAddress);

    private static native boolean isObd2(long ecuAddress);
}
