/*
 * Value object for how a message cell is laid out: its content visibility, its bottom margin and
 * its avatar visibility. applyVisibility pushes these onto the cell's views.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.classic.messaging.ui.AvatarView;

public final class LayoutState {
    public final int bottomMargin;
    public final int visibility;
    public final int avatarVisibility;

    public LayoutState(int visibility, int bottomMargin, int avatarVisibility) {
        this.visibility = visibility;
        this.bottomMargin = bottomMargin;
        this.avatarVisibility = avatarVisibility;
    }

    @Override
    public final boolean equals(Object o) {
        boolean flag;
        if (this == o) {
            flag = true;
        } else {
            flag = false;
            if (o != null && getClass() == o.getClass()) {
                LayoutState obj = (LayoutState) o;
                if (visibility != obj.visibility) {
                    return flag;
                }
                if (bottomMargin != obj.bottomMargin) {
                    return flag;
                }
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal states hash alike. Example: visibility 0
        // and margin 8 give 31 * 0 + 8 = 8.
        return (31 * visibility) + bottomMargin;
    }

    /**
     * content and avatarView may be null and are then skipped. The cell's layout params must be
     * RecyclerView.LayoutParams, or the cast throws ClassCastException.
     */
    public final void applyVisibility(View cell, View content, AvatarView avatarView) {
        if (content != null) {
            content.setVisibility(visibility);
        }
        if (avatarView != null) {
            avatarView.setVisibility(avatarVisibility);
        }
        final android.view.ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
        ((RecyclerView.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        // The margin is written straight into the existing params, so requestLayout is needed for
        // it to take effect.
        cell.requestLayout();
    }
}
