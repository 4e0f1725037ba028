package app.chat.ui;

import zendesk.classic.messaging.ui.StackedResponseOptionsView;

/**
 * Listens to view's option picks and configs the view to update itself and then forwards the event to client
 */
public final class StackedResponseOptionsBinder implements ResponseOptionListener {

    public final StackedResponseOptionsView view;
    public final ResponseOptionsController controller;

    public StackedResponseOptionsBinder(StackedResponseOptionsView view, ResponseOptionsController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public void onOptionSelected(zendesk.classic.messaging.g.g_2 option) {
        ResponseOptionsAdapter adapter = view.a;
        // selectedItem is set before the rebind so getItemViewType picks the selected layout. Only
        // the first equal position is refreshed.
        adapter.selectedItem = option;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).equals(option)) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // The client is told after the view is updated.
        controller.listener.onOptionSelected(option);
    }
}
