package com.velveria.carista.library.model.vagcan;

public class EcuListModel {
    /**
     * ECU list comes straight from native code on each call.
     */
    public native VagCanEcu[] getEcus();
}
