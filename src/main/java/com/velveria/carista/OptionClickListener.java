/*
 * Forwards every option tap to the activity, which recomputes whether its check button is enabled;
 * no state is kept here.
 */
package com.velveria.carista;

import android.view.View;

/**
 * Choosing an engine option enables the check once every group has a choice.
 */
final class OptionClickListener implements View.OnClickListener {
    final OfflineVagSkandalActivity activity;

    OptionClickListener(OfflineVagSkandalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateCheckButtonState();
    }
}
