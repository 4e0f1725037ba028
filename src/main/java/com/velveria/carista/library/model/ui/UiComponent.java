/*
 * Gives each screen element a stable id and a type, with two comparisons built on them.
 * isTheSameAs checks identity, and hasTheSameContentAs also compares the Object arrays that
 * subclasses build from their shown fields. Subclasses supply only getType and getContents.
 */
package com.velveria.carista.library.model.ui;

import java.util.Arrays;

/**
 * One element of a generic tool's screen, as the library describes it: text, a button, a setting,
 * a live value or a diagnose button. The id stays the same while the element is on screen.
 */
public abstract class UiComponent {

    /** The kinds of element; the ordinal is the RecyclerView view type. */
    public enum Type {
        TEXT,
        BUTTON,
        SETTING,
        LIVE_DATA,
        DIAGNOSE_BUTTON
    }

    public final long id;

    public UiComponent(long id) {
        this.id = id;
    }

    public abstract Type getType();

    /** The contents that are shown; compared to tell whether the element must be redrawn. */
    public abstract Object[] getContents();

    public final boolean isTheSameAs(UiComponent other) {
        // Id and type must both match, so an id reused by a different kind of element counts as a
        // different element.
        return other != null && id == other.id && getType() == other.getType();
    }

    public final boolean hasTheSameContentAs(UiComponent other) {
        return isTheSameAs(other) && Arrays.deepEquals(getContents(), other.getContents());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + ", " + Arrays.deepToString(getContents()) + ")";
    }
}
