package app.chat.ui;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

/**
 * A click listener that forwards to the external click listener, if set.
 */
public final class ForwardingClickListener implements View.OnClickListener {

    public final InputBox inputBox;

    public ForwardingClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        // With no external listener set, the click is ignored.
        if (inputBox.k != null) {
            inputBox.k.onClick(v);
        }
    }
}
