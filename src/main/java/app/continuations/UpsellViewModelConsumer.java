/*
 * Performs one of two upsell view model actions, chosen by kind. Kind 0 posts a null blocking
 * event. Any other kind uses the network status either to open the upsell link from the given
 * context or to show a dialog with only an OK button.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.UpsellAdapterViewModel;

import common.ValueConsumer;
import app.modal.ModalDialog;

public final class UpsellViewModelConsumer implements ValueConsumer {
    public final int kind;
    public final UpsellAdapterViewModel model;

    public UpsellViewModelConsumer(UpsellAdapterViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                ControllerViewModel viewModel = model;
                viewModel.blockingEvents.postValue(null);
                break;
            default:
                UpsellAdapterViewModel upsellViewModel = model;
                // value must be a Context here, since it is passed to the link action.
                Context context = (Context) value;
                int ordinal = upsellViewModel.networkMonitor.status.ordinal();
                // Ordinal 0 opens the link, ordinal 1 posts a dialog whose OK button only
                // dismisses it, and any higher ordinal does nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        ModalDialog.Builder b = new ModalDialog.Builder();
                        b.addOkButton(ClearActionLambda.INSTANCE);
                        ModalDialog m0 = b.build();
                        upsellViewModel.dialogEvents.postValue(m0);
                    }
                } else {
                    upsellViewModel.linkActions.get().createLinkAction(
                            context, "upsellLink").invoke();
                }
        }
    }
}
