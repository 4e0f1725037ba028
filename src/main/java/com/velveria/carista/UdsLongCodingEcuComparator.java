/*
 * Sorts VagCanEcu entries by their numeric address, lowest first.
 */
package com.velveria.carista;

import com.velveria.carista.model.vagcan.VagCanEcu;

import java.util.Comparator;

/**
 * Orders the control units of DebugChangeVagUdsLongCodingActivity's list by address.
 */
final class UdsLongCodingEcuComparator implements Comparator<VagCanEcu> {
    final DebugChangeVagUdsLongCodingActivity activity;

    UdsLongCodingEcuComparator(DebugChangeVagUdsLongCodingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VagCanEcu a, VagCanEcu b) {
        // Integer.compare cannot overflow the way subtracting two addresses could; address 0x10
        // gives a negative result against 0x17, so it is placed first.
        return Integer.compare(a.address, b.address);
    }
}
