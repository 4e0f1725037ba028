/*
 * Reads an ECU's component name, part number, coding bytes and coding type from native code, with
 * the enum classifying the coding as short, long or none.
 */
package com.velveria.carista.library.model.vagcan;

public class VagEcuInfoModel {

    public enum CodingType {
        SHORT,
        LONG,
        NONE
    }

    public native String getComponentName();
    public native String getPartNo();
    public native byte[] getCoding();
    public native CodingType getCodingType();

}
