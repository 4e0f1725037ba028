package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls to bottom on layout change if needed
 */
public final class ScrollToBottomOnLayoutListener implements View.OnLayoutChangeListener {
    public final RecyclerView.Adapter adapter;
    public final ChatScrollManager scrollState;

    public ScrollToBottomOnLayoutListener(ChatScrollManager scrollState, RecyclerView.Adapter adapter) {
        this.scrollState = scrollState;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Only a shrinking bottom edge matters; growth or no change leaves the scroll alone.
        if (bottom >= oldBottom) return;
        // The view got shorter; keep the latest item in view if it was shown before
        if (adapter.getItemCount() - 1 == scrollState.previousVisiblePosition) {
            // Posted, so the scroll runs after the current layout pass rather than in the middle
            // of it.
            scrollState.recyclerView.post(new ScrollToPositionTask(scrollState, ScrollToPositionTask.SCROLL_TO_LATEST));
        }
    }
}
