package app.chat.ui;

import java.util.Collections;

import zendesk.classic.messaging.ui.ResponseOptionsView;

/**
 * Listens to view's option picks and configs the view to update itself and then forwards the event to client
 */
public final class ResponseOptionsBinder implements ResponseOptionListener {

    public final ResponseOptionsView view;
    public final ResponseOptionsController controller;

    public ResponseOptionsBinder(ResponseOptionsView view, ResponseOptionsController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public void onOptionSelected(zendesk.classic.messaging.g.g_2 option) {
        // Only the pick stays, shown selected; submitting the list resets clickEnabled and the
        // selection, so both are set after it, before the controller's listener is told.
        view.a.submitList(Collections.singletonList(option));
        view.a.selectedItem = option;
        view.a.clickEnabled = false;
        controller.listener.onOptionSelected(option);
    }
}
