/*
 * Wraps a native read of raw memory values. The constructor links it to the operation whose
 * connection it reuses and creates the native counterpart. getRawValues then asks the native side
 * about each requested address and gathers the answers into a map.
 */
package com.velveria.carista.library.operation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the raw values at the given addresses of the vehicle's memory, over the connection of the
 * operation it continues; the raw value screens show and change one of them.
 */
public class ReadRawValuesOperation extends SimpleOperation {
    private final long nativeId;
    /**
     * This is the caller's array itself, not a copy, and getRawValues walks it on every call.
     */
    private final long[] addresses;

    public ReadRawValuesOperation(long[] addresses, Operation previousOperation) {
        this.parent = previousOperation;
        this.addresses = addresses;
        // parent is set before initNative, and postNativeInit runs last, once nativeId holds the
        // native handle.
        nativeId = initNative(addresses, previousOperation);
        postNativeInit();
    }

    /** The value read at each address, in the order asked; an address not read (yet) is left out. */
    public Map<Long, byte[]> getRawValues() {
        // LinkedHashMap keeps the order of the addresses. A repeated address keeps its first
        // place, so {0x10, 0x20, 0x10} gives the keys 0x10 and 0x20.
        Map<Long, byte[]> values = new LinkedHashMap<>();
        for (long address : addresses) {
            byte[] value = getRawValue(address);
            if (value != null) {
                values.put(address, value);
            }
        }
        return values;
    }

    private native long initNative(long[] addresses, Operation previousOperation);

    private native byte[] getRawValue(long address);
}
