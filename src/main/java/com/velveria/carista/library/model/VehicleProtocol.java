/*
 * Six protocols; toNullableString gives the constant's name, for example "VAG_UDS", and passes
 * null through instead of throwing.
 */
package com.velveria.carista.library.model;

/**
 * The manufacturer-specific protocol that a vehicle was reached with.
 */
public enum VehicleProtocol {
    VAG_TP,
    VAG_UDS,
    BMW_CAN,
    TOYOTA_CAN,
    TOYOTA_KLINE,
    OBD2;

    public static String toNullableString(VehicleProtocol protocol) {
        return protocol == null ? null : protocol.toString();
    }
}
