/*
 * On every scroll event, shifts the shared last visible position into previousVisiblePosition and
 * records the new last completely visible item. This lets the layout listener tell whether the
 * newest item was fully shown before the change.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Updates scrolling state on scrolling
 */
public final class ScrollPositionTracker extends RecyclerView.OnScrollListener {
    public final ChatScrollManager scrollState;
    public final LinearLayoutManager layoutManager;

    public ScrollPositionTracker(ChatScrollManager scrollState, LinearLayoutManager layoutManager) {
        this.scrollState = scrollState;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        scrollState.previousVisiblePosition = scrollState.lastVisiblePosition;
        View lastView =
                layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition());
        // When no item is completely visible, findLastCompletelyVisibleItemPosition gives
        // NO_POSITION, findViewByPosition returns null and -1 is stored.
        scrollState.lastVisiblePosition =
                null != lastView ? layoutManager.getPosition(lastView) : -1;
    }
}
