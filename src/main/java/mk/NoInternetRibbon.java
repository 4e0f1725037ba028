/*
 * Attaches one offline ribbon view to a container or detaches it. hide removes the view from its
 * parent instead of hiding it, and show adds it back.
 */
package mk;

import android.view.View;
import android.view.ViewGroup;

/**
 * The "no internet" bar shown at the top of a screen's content while the device is offline.
 */
public final class NoInternetRibbon {
    public final View view;

    public NoInternetRibbon(View view) {
        this.view = view;
    }

    /**
     * Adds the ribbon to the container at the given child index, once; it is moved if it is held
     * by another container.
     */
    public final void show(ViewGroup container, int index) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // When the view is already in this container, its position stays as it is and index is
        // ignored.
        if (parent == container) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (parent != null) {
            parent.removeView(view);
        }
        // The index is clamped, so an index of 5 with 2 children adds the ribbon last.
        container.addView(view, Math.min(index, container.getChildCount()));
        view.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
