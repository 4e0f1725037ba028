/*
 * On a tap, moves focus to the input box's b view and then asks the InputMethodManager to toggle
 * the soft keyboard with SHOW_FORCED; if the service lookup returns null, only the focus moves.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import zendesk.classic.messaging.ui.InputBox;

public final class ShowKeyboardClickListener implements View.OnClickListener {
    public final InputBox inputBox;

    public ShowKeyboardClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        inputBox.b.requestFocus();
        InputMethodManager imm = (InputMethodManager) inputBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
