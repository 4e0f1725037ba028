package com.velveria.carista.library.operation;

/**
 * Scans every control unit of the vehicle (the full scan tool), over the connection of the
 * availability check that offered the tool.
 */
public class FullScanOperation extends SimpleOperation {
    private final long nativeId;

    public FullScanOperation(Operation toolsOperation) {
        this.parent = toolsOperation;
        nativeId = initNative(toolsOperation);
        postNativeInit();
    }

    private native long initNative(Operation toolsOperation);
}
