package app.chat.ui;

import android.text.Editable;

import text.StringUtils;
import widget.TextWatcherAdapter;
import zendesk.classic.messaging.ui.InputBox;

/**
 * A text watcher that updates the state of the input box when its text changes.
 * It also relays text changes to any external watchers, if present.
 */
public final class InputBoxTextWatcher extends TextWatcherAdapter {

    public final InputBox inputBox;

    public InputBoxTextWatcher(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The input box state is true when there is text or at least one attachment.
        boolean isTextValid = StringUtils.hasLength(s.toString());
        boolean hasAttachments = inputBox.c.getAttachmentsCount() > 0;
        inputBox.c(isTextValid || hasAttachments);
        // The external watcher is notified after the input box state is updated.
        if (inputBox.f != null) {
            inputBox.f.afterTextChanged(s);
        }
    }
}
