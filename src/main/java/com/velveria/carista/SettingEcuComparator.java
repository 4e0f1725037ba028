/*
 * Sorts VagCanEcu entries by ascending address. Integer.compare avoids the overflow that
 * subtracting addresses could cause; for example, addresses 9 and 23 give a negative result, so 9
 * comes first.
 */
package com.velveria.carista;

import com.velveria.carista.model.vagcan.VagCanEcu;

import java.util.Comparator;

/**
 * Orders the control units of DebugChangeSettingActivity's list by address.
 */
final class SettingEcuComparator implements Comparator<VagCanEcu> {
    final DebugChangeSettingActivity activity;

    SettingEcuComparator(DebugChangeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VagCanEcu a, VagCanEcu b) {
        return Integer.compare(a.address, b.address);
    }
}
