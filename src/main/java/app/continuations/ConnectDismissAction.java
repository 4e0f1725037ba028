/*
 * Kotlin one-argument callback for a modal: invoke casts its argument to ModalDialog, dismisses it
 * and returns Unit.
 */
package app.continuations;

import com.velveria.carista.ConnectViewModel;

public final class ConnectDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ConnectViewModel viewModel;

    public ConnectDismissAction(ConnectViewModel connectViewModel) {
        // The arity 1 passed to Lambda matches Function1's single parameter.
        super(1);
        this.viewModel = connectViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ((app.modal.ModalDialog) obj).dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
