/*
 * Adds a door-locked error dialog to the communication activity, and keeps two public state
 * integers.
 */
package com.velveria.carista;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public abstract class ReadValuesActivity extends CommunicationActivity {

    public int primaryState;
    public int secondaryState;

    /**
     * Fills the dialog arguments first, then shows a new fragment only when none is already
     * registered under the "door locked" tag.
     */
    public void showDoorLockedDialog() {
        final Bundle arguments = new Bundle();
        arguments.putInt("msgId", R.string.error_doors_may_be_locked);
        new StringBuilder().append("carista_dialog: ").append(R.string.error_doors_may_be_locked);
        arguments.putBoolean("closeActivity", true);
        arguments.putInt("positiveButton", R.string.try_again);
        arguments.putInt("negativeButton", R.string.cancel);
        FragmentManager fm = getSupportFragmentManager();
        // A repeat call while the dialog is attached adds no second copy.
        if(null == fm.findFragmentByTag("door locked")) {
            arguments.putString("tag", "door locked");
            CaristaDialogBuilder.CaristaDialogFragment doorLockedError = new CaristaDialogBuilder.CaristaDialogFragment();
            doorLockedError.setArguments(arguments);
            doorLockedError.show(fm, "door locked");
        }
    }
}
