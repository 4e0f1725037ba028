/*
 * Retry click listener for failed text cells, set by CellHelper; a click runs the cell's d action
 * only when one is set.
 */
package app.chat.ui;

import android.view.View;

public final class FailedMessageClickListener implements View.OnClickListener {
    public final qo.h_2 cell;

    public FailedMessageClickListener(qo.h_2 cell) {
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        final qo.p_2 action = cell.d;
        if (action != null) {
            ((zendesk.classic.messaging.ui.c_2.a_2) action).a();
        }
    }
}
