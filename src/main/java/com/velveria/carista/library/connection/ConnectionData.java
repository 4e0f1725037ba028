/*
 * Wraps a native handle id and exposes native lookups of the manufacturer-specific and OBD2
 * protocol.
 */
package com.velveria.carista.library.connection;

import com.velveria.carista.library.model.VehicleProtocol;

public class ConnectionData {
	public final long nativeId; //do not modify!

	public native VehicleProtocol getManufSpecificProtocol();
	public native int getObd2Protocol();

    public ConnectionData(long nativeId) {
        this.nativeId = nativeId;
    }
}
