/*
 * Forwards every region tap to the activity, which recomputes which buttons are enabled; no state
 * is kept here.
 */
package com.velveria.carista;

import android.view.View;

/**
 * Choosing a region enables the buttons that need one.
 */
final class RegionClickListener implements View.OnClickListener {
    final PreCheckVagScandalActivity activity;

    RegionClickListener(PreCheckVagScandalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateButtonsEnabled();
    }
}
