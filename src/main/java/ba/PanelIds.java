/*
 * Maps an integer panel id to a new panel view built with the given context.
 */
package ba;

import android.content.Context;
import android.view.View;

import pb.EpbPanel;
import pb.ToyotaAbsPanel;

/**
 * The panels that tool screens show, by id.
 */
public final class PanelIds {
    public static final int EPB = 1;
    public static final int TOYOTA_ABS = 2;

    private PanelIds() {
    }

    public static View create(Context context, int id) {
        switch (id) {
            case EPB:
                return new EpbPanel(context);
            case TOYOTA_ABS:
                return new ToyotaAbsPanel(context);
            default:
                // Any id other than 1 or 2 throws, so a caller never receives a null view.
                throw new IllegalArgumentException("Unknown panel: " + id);
        }
    }
}
