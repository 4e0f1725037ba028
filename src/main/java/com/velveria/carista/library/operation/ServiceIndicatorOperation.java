package com.velveria.carista.library.operation;

/**
 * Works with the service indicators of the vehicle (oil service, inspection, ...), over the
 * connection of the available tools check it continues.
 */
public class ServiceIndicatorOperation extends Operation<Operation.RichState> {

    private final long nativeId;

    public ServiceIndicatorOperation(Operation toolsOperation) {
        this.parent = toolsOperation;
        nativeId = initNative(toolsOperation);
        postNativeInit();
    }

    private native long initNative(Operation toolsOperation);
}
