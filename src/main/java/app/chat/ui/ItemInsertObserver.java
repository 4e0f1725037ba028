package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls to bottom if needed when items change
 */
public final class ItemInsertObserver extends RecyclerView.AdapterDataObserver {
    public final ChatScrollManager scrollState;
    public final RecyclerView recyclerView;

    public ItemInsertObserver(ChatScrollManager scrollState, RecyclerView recyclerView) {
        this.scrollState = scrollState;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Only follow the new items when the list is already scrolled to the bottom
        if (!recyclerView.canScrollVertically(1)) {
            scrollState.recyclerView.post(new ScrollToPositionTask(scrollState, ScrollToPositionTask.SCROLL_TO_LATEST_WITH_ANIMATION));
        }
    }
}
