/*
 * The constructor picks one of two modes, both linked to the tools operation as parent: a plain
 * read of the indicators, or a reset of one indicator followed by a read. getServiceIndicators
 * returns the native result in either mode.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.ServiceIndicator;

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

    /** Resets the indicator, then reads the indicators again. */
    public ServiceIndicatorOperation(Operation toolsOperation, ServiceIndicator indicator) {
        this.parent = toolsOperation;
        // Only the indicator's native handle crosses to the native side. A null indicator throws
        // NullPointerException here, before any native call.
        nativeId = initResetNative(toolsOperation, indicator.nativeId);
        postNativeInit();
    }

    /** The vehicle's service indicators as read; empty until the operation succeeded. */
    public native ServiceIndicator[] getServiceIndicators();

    private native long initNative(Operation toolsOperation);

    private native long initResetNative(Operation toolsOperation, long indicator);
}
