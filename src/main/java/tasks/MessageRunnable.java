/*
 * A Runnable holding a string resource and a view model; run publishes the message as a UiMessage
 * on the view model's toastEvents, and kind is kept but not read.
 */
package tasks;

import com.velveria.carista.ControllerViewModel;

/**
 * Shows a short message (a string resource) on a view model's screen when run; screens post it
 * with a delay so that the message follows the state change that caused it. The kind is the
 * number of the merged lambda it came from (3 beta eligibility check, 5 log upload); both show
 * the message the same way.
 */
public final class MessageRunnable implements Runnable {
    public final int messageRes;
    public final int kind;
    public final ControllerViewModel viewModel;

    public MessageRunnable(int messageRes, int kind, ControllerViewModel viewModel) {
        this.messageRes = messageRes;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // A new UiMessage is made on each run, so running the same task twice posts two events.
        viewModel.toastEvents.setEvent(new ControllerViewModel.UiMessage(messageRes));
    }
}
