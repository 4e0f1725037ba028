/*
 * Creates the native debug-info job against the previous operation, which also becomes its parent,
 * and exposes the collected report as text through getDebugInfo.
 */
package com.velveria.carista.library.operation;

/**
 * Connects to the vehicle (over the given operation's connection, or a new one) and collects what
 * the library knows about it and its control units, for a debug report.
 */
public class CollectDebugInfoOperation extends SimpleOperation {
    private final long nativeId;

    public CollectDebugInfoOperation(Operation previousOperation) {
        this.parent = previousOperation;
        nativeId = initNative(previousOperation);
        postNativeInit();
    }

    /** The collected report; null until the operation has finished. */
    public native String getDebugInfo();

    private native long initNative(Operation previousOperation);
}
