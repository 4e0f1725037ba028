package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.velveria.carista.MoreActivity;
import com.velveria.carista.R;

/**
 * Click listener of the More screen's debug menu (kind 2). The menu's rows depend on the build
 * (collect debug info always; restore on beta builds; playground and raw access on debug
 * builds), so the picked row is matched by its text and opens its screen.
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
        Object item = ((androidx.appcompat.app.AlertDialog) dialog).getListView().getAdapter().getItem(which);
        String screen;
        if (activity.getString(R.string.collect_debug_info).equals(item)) {
            screen = "com.velveria.carista.CollectDebugInfoActivity";
        } else if (activity.getString(R.string.restore).equals(item)) {
            screen = "com.velveria.carista.RestoreActivity";
        } else if (activity.getString(R.string.playground_activity).equals(item)) {
            screen = "com.velveria.carista.PlaygroundActivity";
        } else {
            // Raw access works on one ECU, so it starts from the ECU list.
            screen = "com.velveria.carista.ShowEcuListActivity";
        }
        dialog.dismiss();
        activity.startActivity(new Intent().setClassName(activity, screen));
    }
}
