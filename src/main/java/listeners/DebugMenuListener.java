/*
 * Handles a pick in the More screen's debug menu dialog by the row's text rather than its
 * position. Restore opens RestoreActivity. Any other row becomes a launcher mode for
 * DebugOperationLauncher on the screen's view model.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velveria.carista.MoreActivity;
import com.velveria.carista.R;

/**
 * Click listener of the More screen's debug menu (kind 2). The menu's rows depend on the build
 * (collect debug info always; restore on beta builds; playground and raw access on debug
 * builds), so the picked row is matched by its text; a debug row starts its operation and screen
 * through DebugOperationLauncher.
 */
public final class DebugMenuListener implements DialogInterface.OnClickListener {
    public final MoreActivity activity;
    public final int kind;

    public DebugMenuListener(MoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is read from the dialog's own adapter, so the row's text, not its
        // build-dependent position, picks the action; the dialog must be an androidx AlertDialog
        // or the cast throws.
        Object item = ((androidx.appcompat.app.AlertDialog) dialog).getListView().getAdapter().getItem(which);
        dialog.dismiss();
        if (activity.getString(R.string.restore).equals(item)) {
            activity.startActivity(new Intent(activity, com.velveria.carista.RestoreActivity.class));
            return;
        }
        // Collect debug info (mode 0), the playground (1) and raw access, which starts from the
        // ECU list (any other mode), start their operation on the More screen's view model.
        int mode = activity.getString(R.string.collect_debug_info).equals(item) ? 0
                : activity.getString(R.string.playground_activity).equals(item) ? 1 : 2;
        // A new launcher is built on each click and run at once with a null argument.
        new app.continuations.DebugOperationLauncher(activity.viewModel, mode).accept(null);
    }
}
