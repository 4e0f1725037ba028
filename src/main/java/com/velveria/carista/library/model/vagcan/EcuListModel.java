/*
 * Returns the ECU array held natively through a single native getter.
 */
package com.velveria.carista.library.model.vagcan;

import com.velveria.carista.model.vagcan.VagCanEcu;

public class EcuListModel {
    public native VagCanEcu[] getEcus();
}
