package com.velveria.carista.library.operation;

/**
 * Reads the state of the vehicle's emission tests (the OBD2 readiness monitors); it opens its own
 * connection.
 */
public class EmissionTestsOperation extends SimpleOperation {
    private final long nativeId;

    public EmissionTestsOperation() {
        nativeId = initNative();
        postNativeInit();
    }

    private native long initNative();
}
