/*
 * Holds the default and the group vertical spacing between cells in pixels, and sorts messaging
 * items into cell types 1, 2 and 3.
 */
package app.chat.ui;

import android.content.res.Resources;

import com.velveria.carista.R;

public final class CellSpacing {
    public final int defaultSpacing;
    public final int groupSpacing;

    public CellSpacing(Resources resources) {
        // getDimensionPixelSize rounds the dimension to whole pixels, so these values are ready to
        // use as margins.
        this.defaultSpacing = resources.getDimensionPixelSize(R.dimen.zui_cell_vertical_spacing_default);
        this.groupSpacing = resources.getDimensionPixelSize(R.dimen.zui_cell_vertical_spacing_group);
    }

    /**
     * j_2 gives 2, i_2 and h_2 give 1, and anything else gives 3. A null item is not an instance
     * of any of them, so it also gives 3.
     */
    public static int cellTypeOf(zendesk.classic.messaging.g item) {
        if (item instanceof zendesk.classic.messaging.g.j_2) {
            return 2;
        }
        if (item instanceof zendesk.classic.messaging.g.i_2) {
            return 1;
        }
        if (item instanceof zendesk.classic.messaging.g.h_2) {
            return 1;
        }
        return 3;
    }
}
