/*
 * Lists the protocols an operation can use, from generic OBD2 to brand-specific CAN and K-Line
 * ones.
 */
package com.velveria.carista.model;

/**
 * The protocol that an operation talks to the control units with (older model).
 */
public enum Protocol {
    OBD2,
    VAG_TP20_CAN,
    VAG_UDS,
    BMW_CAN,
    TOYOTA_CAN,
    TOYOTA_KLINE
}
