package app.continuations;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Hides one view of the alert dialog as soon as it is shown.
 */
public final class AlertDialogShowListener
        implements DialogInterface.OnShowListener {
    public final b_2 dialog;

    public AlertDialogShowListener(b_2 dialog) {
        super();

        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final b_2 dialog = this.dialog;

        int mask = View.GONE;

        View view = dialog.a.k;

        // The view may not exist, so it is only hidden when present.
        if (view != null) {
            view.setVisibility(mask);
        }
    }

}
