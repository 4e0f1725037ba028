package app.chat.ui;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

/**
 * A listener for when the InputBox changes its size.
 * <p>
 * This is required because the InputBox is displayed over the contents of the list, rather than beneath it.
 * <p>
 * Without this, the items at the bottom of the list are hidden behind the InputBox.
 * <p>
 * This listener adds the necessary bottom padding to adjust the RecyclerView accordingly.
 */
public final class InputBoxLayoutListener implements View.OnLayoutChangeListener {

    public final ChatScrollManager scrollState;

    public final InputBox inputBox;

    public InputBoxLayoutListener(ChatScrollManager scrollState, InputBox inputBox) {
        this.scrollState = scrollState;
        this.inputBox = inputBox;
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        // Posted so the input box height is read after its layout has finished.
        scrollState.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int paddingLeft = scrollState.recyclerView.getPaddingLeft();
                int paddingRight = scrollState.recyclerView.getPaddingRight();
                int paddingTop = scrollState.recyclerView.getPaddingTop();
                int paddingBottom = inputBox.getHeight();

                // Equal padding is skipped, so an unchanged height does not trigger another
                // relayout.
                if (paddingBottom != scrollState.recyclerView.getPaddingBottom()) {

                    scrollState.recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    // oldTop - top is how far the view's top moved up, e.g. 500 - 460 = 40 px;
                    // scrolling by it keeps the bottom items visible.
                    scrollState.recyclerView.scrollBy(0, oldTop - top);
                }
            }
        });
    }
}
