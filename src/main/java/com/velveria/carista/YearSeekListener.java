/*
 * Relays every progress change, whether from the user or from code, to the activity: first the
 * year label, then the check button's state. Touch start and stop do nothing.
 */
package com.velveria.carista;

import android.widget.SeekBar;

/**
 * Shows the model year that the slider is at.
 */
final class YearSeekListener implements SeekBar.OnSeekBarChangeListener {
    final OfflineVagSkandalActivity activity;

    YearSeekListener(OfflineVagSkandalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateYearLabel(progress);
        activity.updateCheckButtonState();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
