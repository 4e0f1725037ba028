/*
 * Shows a single retryable error dialog saying the doors may be locked, on top of the injected
 * communication activity base.
 */
package app.continuations;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velveria.carista.ErrorDialogFragment;
import com.velveria.carista.R;

public abstract class BaseDoorLockActivity extends BaseHiltActivity2 {

    public int retryCount;


    public final void showDoorLockedDialog() {
        Bundle args = new Bundle();
        args.putInt("msgId", R.string.error_doors_may_be_locked);
        args.putBoolean("closeActivity", true);
        args.putInt("positiveButton", R.string.try_again);
        args.putInt("negativeButton", R.string.cancel_action);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The tag lookup stops repeated calls from stacking a second dialog while one is already
        // shown or pending.
        if (fragmentManager.findFragmentByTag("door locked") == null) {
            args.putString("tag", "door locked");
            ErrorDialogFragment.ErrorDialog fragment = new ErrorDialogFragment.ErrorDialog();
            fragment.setArguments(args);
            // No click listener is attached, so this method registers no callback of its own for
            // the buttons.
            fragment.buttonClickListener = null;
            fragment.show(fragmentManager, "door locked");
        }
    }
}
