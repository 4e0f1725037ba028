/*
 * The failed operation serves both as parent and as input to the native restore. backupId stays
 * readable, so callers can see which backup is being written.
 */
package com.velveria.carista.library.operation;

/**
 * Writes a control unit's backup back, after an operation found the unit inconsistent.
 */
public class RestoreOperation extends Operation<Operation.RichState> {
    public final String backupId;
    private final long nativeId;

    public RestoreOperation(String backupId, Operation failedOperation) {
        this.backupId = backupId;
        this.parent = failedOperation;
        nativeId = initNative(backupId, failedOperation);
        postNativeInit();
    }

    private native long initNative(String backupId, Operation failedOperation);
}
