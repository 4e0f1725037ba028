/*
 * Orders control units by ascending address using Integer.compare, which avoids the overflow that
 * subtracting two ints can give.
 */
package com.velveria.carista;

import com.velveria.carista.model.vagcan.VagCanEcu;

import java.util.Comparator;

/**
 * Orders the control units of DebugChangeVagLongCodingActivity's list by address.
 */
final class LongCodingEcuComparator implements Comparator<VagCanEcu> {
    final DebugChangeVagLongCodingActivity activity;

    LongCodingEcuComparator(DebugChangeVagLongCodingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VagCanEcu a, VagCanEcu b) {
        // For example, addresses 0x01 and 0x17 give a negative result, so 0x01 comes first.
        return Integer.compare(a.address, b.address);
    }
}
