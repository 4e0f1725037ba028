/*
 * Smooth scroller whose step time is always 50 ms regardless of distance, so animated scrolls to
 * the newest item stay short.
 */
package app.chat.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ScrollToPositionSmoothScroller extends LinearSmoothScroller {
    public ScrollToPositionSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        // Fixed short duration for every scroll step
        return 50;
    }
}
