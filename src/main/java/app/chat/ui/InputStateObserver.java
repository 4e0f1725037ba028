/*
 * Observes input state changes and applies them to the input box. It sets the hint, the enabled
 * flag and the input type, and it turns the attachments indicator on or off.
 */
package app.chat.ui;

import androidx.lifecycle.Observer;

import com.velveria.carista.R;

import zendesk.classic.messaging.ui.InputBox;

public final class InputStateObserver implements Observer {
    public final zendesk.classic.messaging.ui.d_2 viewModel;
    public final InputBox inputBox;

    public InputStateObserver(zendesk.classic.messaging.ui.d_2 viewModel, InputBox inputBox) {
        this.viewModel = viewModel;
        this.inputBox = inputBox;
    }

    @Override
    public final void onChanged(Object o) {
        final zendesk.classic.messaging.ui.e_2 inputState = (zendesk.classic.messaging.ui.e_2) o;
        final zendesk.classic.messaging.ui.d_2 viewModel = this.viewModel;
        final InputBox inputBox = this.inputBox;
        // Throws NullPointerException when no view model was given, even if the state is null.
        viewModel.getClass();
        // A null state leaves the input box unchanged.
        if (inputState != null) {
            // The state's f text is used when wk.d_2.a accepts it; otherwise the hint is the
            // default type-a-message string.
            inputBox.setHint(wk.d_2.a(inputState.f) ? inputState.f : viewModel.a.getString(R.string.zui_hint_type_message));
            inputBox.setEnabled(inputState.c);
            inputBox.setInputType(inputState.h);
            final oo.b_2 upload = inputState.g;
            // The indicator listener and the count are set only when the upload settings exist and
            // their b flag is true. Otherwise only the listener is removed, and the old count
            // stays.
            if (upload != null && upload.b) {
                inputBox.setAttachmentsIndicatorClickListener(viewModel.f);
                inputBox.setAttachmentsCount(viewModel.d.a.size());
            } else {
                inputBox.setAttachmentsIndicatorClickListener(null);
            }
        }
    }
}
