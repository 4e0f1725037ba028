/*
 * extractValue reads the current choice from a raw value, and setValue returns a raw value that
 * holds a new choice.
 */
package com.velveria.carista.model;

/**
 * A setting whose value is one of a list of choices, kept in some bits of the raw value.
 */
public interface MultipleChoiceSetting extends Setting {
    IntPair[] getChoices();

    int extractValue(byte[] rawValue);

    byte[] setValue(byte[] rawValue, int newValue);
}
