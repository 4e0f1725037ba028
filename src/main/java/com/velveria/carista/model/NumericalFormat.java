/*
 * Selects how a numerical raw value is read: as unsigned, signed or hex.
 */
package com.velveria.carista.model;

/**
 * How a numerical setting's raw value reads as a number.
 */
public enum NumericalFormat {
    UNSIGNED,
    SIGNED,
    HEX
}
