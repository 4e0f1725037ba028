/*
 * On a tap, posts a jump without animation to the newest item; the jump goes through the
 * RecyclerView's message queue rather than running inside the click.
 */
package app.chat.ui;

import android.view.View;

public final class ScrollToLatestClickListener implements View.OnClickListener {
    public final ChatScrollManager scrollState;

    public ScrollToLatestClickListener(ChatScrollManager scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onClick(View v) {
        scrollState.recyclerView.post(new ScrollToPositionTask(scrollState, ScrollToPositionTask.SCROLL_TO_LATEST));
    }
}
