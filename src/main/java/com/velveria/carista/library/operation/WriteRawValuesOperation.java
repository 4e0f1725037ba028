/*
 * Flattens an address-to-bytes map into two parallel arrays and hands them to the native writer.
 * The operation is linked to the read whose connection it reuses.
 */
package com.velveria.carista.library.operation;

import java.util.Map;

/**
 * Writes raw values to the given addresses of the vehicle's memory, over the connection of the
 * read that showed the old values.
 */
public class WriteRawValuesOperation extends SimpleOperation {
    private final long nativeId;

    public WriteRawValuesOperation(Map<Long, byte[]> values, Operation readOperation) {
        this.parent = readOperation;
        long[] addresses = new long[values.size()];
        byte[][] data = new byte[values.size()][];
        int i = 0;
        // Entries go in the map's iteration order, so addresses[i] pairs with data[i]. A null key
        // fails when it is unboxed to long.
        for (Map.Entry<Long, byte[]> entry : values.entrySet()) {
            addresses[i] = entry.getKey();
            data[i] = entry.getValue();
            i++;
        }
        nativeId = initNative(addresses, data, readOperation);
        postNativeInit();
    }

    private native long initNative(long[] addresses, byte[][] values, Operation readOperation);
}
