/*
 * Four actions; adding a constant only at the end keeps the earlier ordinals unchanged.
 */
package com.velveria.carista.library.model;

/**
 * What the electronic parking brake tool does. The native library takes the action by its
 * ordinal, so the order is fixed.
 */
public enum EpbAction {
    OPEN_FOR_PAD_CHANGE,
    OPEN_FOR_MAINTENANCE,
    CYCLE,
    CLOSE
}
