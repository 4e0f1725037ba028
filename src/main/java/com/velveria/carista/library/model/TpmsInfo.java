/*
 * Groups the sensor list with three capability flags of the tyre pressure system. All fields are
 * final and set once, but the list is kept as passed in, so the code that built it can still
 * change its contents if the list is mutable.
 */
package com.velveria.carista.library.model;

import java.util.List;

/**
 * The tyre pressure sensors read from the vehicle: one entry per sensor, and whether the vehicle
 * has a second tyre set (e.g. winter tyres), which set is active, and whether it can learn new
 * sensor ids.
 */
public class TpmsInfo {
    public final List<TpmsSensorInfo> sensors;
    public final boolean secondarySetSupported;
    public final boolean secondarySetActive;
    public final boolean idLearnSupported;

    public TpmsInfo(List<TpmsSensorInfo> sensors, boolean secondarySetSupported, boolean secondarySetActive, boolean idLearnSupported) {
        this.sensors = sensors;
        this.secondarySetSupported = secondarySetSupported;
        this.secondarySetActive = secondarySetActive;
        this.idLearnSupported = idLearnSupported;
    }
}
