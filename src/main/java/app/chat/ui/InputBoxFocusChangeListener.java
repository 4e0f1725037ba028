package app.chat.ui;

import android.view.View;

import com.velveria.carista.R;

import zendesk.classic.messaging.ui.InputBox;

/**
 * A focus change listener for the region containing the message edit text and the attachments
 * button.
 */
public final class InputBoxFocusChangeListener implements View.OnFocusChangeListener {

    public final InputBox inputBox;

    public InputBoxFocusChangeListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the background of inputBox.a changes: the selected drawable with focus, the
        // inactive drawable without it.
        if (hasFocus) {
            inputBox.a.setBackgroundResource(R.drawable.zui_background_composer_selected);
        } else {
            inputBox.a.setBackgroundResource(R.drawable.zui_background_composer_inactive);
        }
    }
}
