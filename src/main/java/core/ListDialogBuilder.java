package core;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Alert dialog builder for a dialog that shows a plain list of texts.
 */
public final class ListDialogBuilder extends AlertDialog.Builder {

    public ListDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Shows each text in a one-line list row.
     */
    public static final class Adapter extends ArrayAdapter<String> {

        public Adapter(Context context, List<String> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }
    }
}
