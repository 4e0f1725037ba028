/*
 * Handles a dialog callback by posting the view model's pending message as a one-shot event,
 * clearing that message, and dismissing the dialog.
 */
package app.continuations;

import com.velveria.carista.MoreActivityViewModel;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.Event;

public final class ClearErrorLambda extends Lambda implements Function1 {
    public final MoreActivityViewModel viewModel;

    public ClearErrorLambda(MoreActivityViewModel moreActivityViewModel) {
        // Arity one matches invoke's single dialog argument.
        super(1);
        this.viewModel = moreActivityViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        MoreActivityViewModel moreActivityViewModel = this.viewModel;
        // The text is wrapped in a new Event before pendingMessage is reset to empty, so observers
        // get the message that was pending and not the empty string.
        moreActivityViewModel.messageEvent.setValue(new Event(moreActivityViewModel.pendingMessage));
        this.viewModel.pendingMessage = "";
        modalDialog.dismiss();
        return Unit.INSTANCE;
    }
}
