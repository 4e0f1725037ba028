/*
 * Holds one sensor id; toString shows the id, and with no equals of its own, instances compare by
 * reference.
 */
package com.velveria.carista.library.model;

/**
 * One tyre pressure sensor: its id as the vehicle stores it.
 */
public class TpmsSensorInfo {
    public final String id;

    public TpmsSensorInfo(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TpmsSensorInfo(" + id + ")";
    }
}
