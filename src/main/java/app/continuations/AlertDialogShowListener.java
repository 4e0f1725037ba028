/*
 * Hides the positive button of the wrapped AlertDialog when that dialog reports it has been shown.
 */
package app.continuations;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogShowListener
        implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public AlertDialogShowListener(AlertDialog dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final AlertDialog dialog = this.dialog;

        int mask = View.GONE;

        // getButton returns null until the dialog is created, and stays null when no positive
        // button was set, so the lookup waits for onShow and checks for null.
        View view = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (view != null) {
            view.setVisibility(mask);
        }
    }

}
