/*
 * Wraps a native operation object whose handle comes from one of two native initializers, chosen
 * by whether CAN parameters are given, and is released from finalize. isAffected returns the
 * native verdict as a four-valued Result.
 */
package com.velveria.carista.library.operation;

public class CheckVagScandalOperation extends Operation {
    /**
     * Handle returned by the native initializer, assigned once in the constructor.
     */
    private final long nativeId;

    public CheckVagScandalOperation(int protocolId) {
        nativeId = initNative(protocolId);
    }
    public CheckVagScandalOperation(int protocolId, int canId, int canFormat, int bps, int rspOffset) {
        nativeId = initNative2(protocolId, canId, canFormat, bps, rspOffset);
    }
    /**
     * Runs only when the collector finalizes this object, so the native release happens at no
     * fixed time.
     */
    @Override
    protected void finalize() {
        destroyNative();
    }
    private native void destroyNative();
    private native long initNative(int protocolId);
    private native long initNative2(int protocolId, int canId, int canFormat, int bps, int rspOffset);

    public static native String getStaticId();
    
    public native Result isAffected();

    public enum Result {
        AFFECTED,
        NOT_AFFECTED,
        POSSIBLY,
        UNKNOWN
    }
}
