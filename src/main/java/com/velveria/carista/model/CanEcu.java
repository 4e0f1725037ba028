/*
 * The default request and response ids are derived from getCanId; implementations with fixed ids
 * override both.
 */
package com.velveria.carista.model;

/**
 * A control unit on the CAN bus. It is asked on its CAN id and answers on the id 8 above, unless
 * its protocol says otherwise.
 */
public interface CanEcu extends Ecu {
    short getCanId();

    default short getRequestId() {
        return getCanId();
    }

    default short getResponseId() {
        // CAN id 0x7E0 gives response id 0x7E8. The short cast wraps any sum above 0x7FFF.
        return (short) (getCanId() + 8);
    }
}
