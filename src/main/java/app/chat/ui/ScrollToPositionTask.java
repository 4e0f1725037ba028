/*
 * Runnable that scrolls the shared list to its last item in the mode given by the int passed as
 * position. Mode 1 jumps there, 3 animates with ScrollToPositionSmoothScroller and 2 animates with
 * the default LinearSmoothScroller; any other value does nothing. The last index is read when the
 * task runs, not when it is posted, so items added in between are included.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
    static final int SCROLL_TO_LATEST = 1;
    static final int SCROLL_TO_LATEST_WITH_ANIMATION = 3;

    public final ChatScrollManager scrollState;
    /**
     * A mode code compared with the constants, not an adapter index.
     */
    public final int position;

    public ScrollToPositionTask(ChatScrollManager scrollState, int position) {
        this.scrollState = scrollState;
        this.position = position;
    }

    @Override
    public void run() {
        final int lastPos = scrollState.adapter.getItemCount() - 1;

        // An empty adapter gives -1 here, so no mode runs.
        if (lastPos < 0) {
            // Nothing to scroll to.
            return;
        }
        if (position == SCROLL_TO_LATEST) {
            // Only a laid-out last row has a holder; otherwise height stays 0 and the offset
            // covers only the bottom padding.
            RecyclerView.ViewHolder viewHolder = scrollState.recyclerView.findViewHolderForAdapterPosition(lastPos);
            int height = 0;
            if (viewHolder != null) {
                height = viewHolder.itemView.getHeight();
            }

            // Instead of scrolling to the latest top position, scroll to the latest bottom position
            // so that any padding inserted at bottom is visible.
            int bottomPadding = scrollState.recyclerView.getPaddingBottom();
            // A row 120 tall with 80 bottom padding gives an offset of -200.
            int offsetToTopOfRecyclerView = (height + bottomPadding) * -1;
            LinearLayoutManager layoutManager = scrollState.layoutManager;
            // The target position and offset replace any pending saved anchor, then a layout runs.
            layoutManager.scrollToPositionWithOffset(lastPos, offsetToTopOfRecyclerView);
        } else if (position == SCROLL_TO_LATEST_WITH_ANIMATION) {
            ScrollToPositionSmoothScroller smoothScroller =
                    new ScrollToPositionSmoothScroller(scrollState.recyclerView.getContext());
            smoothScroller.setTargetPosition(lastPos);
            scrollState.layoutManager.startSmoothScroll(smoothScroller);
        } else if (position == 2) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(scrollState.recyclerView.getContext());
            smoothScroller.setTargetPosition(lastPos);
            scrollState.layoutManager.startSmoothScroll(smoothScroller);
        }
    }
}
