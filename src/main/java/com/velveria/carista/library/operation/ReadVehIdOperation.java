/*
 * Starts a chain of operations: it takes no previous operation and sets no parent, and it only
 * creates its native counterpart and then calls postNativeInit.
 */
package com.velveria.carista.library.operation;

/**
 * Connects to the vehicle and reads who it is: its VIN, chassis and protocol, which end up in the
 * operation's general state.
 */
public class ReadVehIdOperation extends Operation<Operation.RichState> {
    private final long nativeId;

    public ReadVehIdOperation() {
        nativeId = initNative();
        postNativeInit();
    }

    private native long initNative();
}
