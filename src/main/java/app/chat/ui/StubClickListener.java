/*
 * Click listener that CellHelper sets on file cells whose status ordinal is 1; it holds that cell.
 */
package app.chat.ui;

import android.view.View;

public final class StubClickListener implements View.OnClickListener {
    public final qo.f_2 cell;

    public StubClickListener(qo.f_2 cell) {
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        cell.getClass();
        throw null;
    }
}
