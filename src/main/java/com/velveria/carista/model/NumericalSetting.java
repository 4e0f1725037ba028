package com.velveria.carista.model;

/**
 * A setting whose value is a number that the user enters.
 */
public interface NumericalSetting extends Setting {
}
