/*
 * Observer for the text edit view model, with the recomputation chosen by type. 0 recomputes
 * isEnabled from a subscription connection state. Any other type recomputes isValid from the new
 * text, using the current validator.
 */
package app.continuations;

import androidx.lifecycle.Observer;

import com.velveria.carista.TextEditViewModel;

import billing.OperationState;
import app.vehicle.FieldState;

public final class TextEditObserver implements Observer {
    public final int type;
    public final TextEditViewModel viewModel;

    public TextEditObserver(TextEditViewModel textEditViewModel, int type) {
        this.type = type;
        this.viewModel = textEditViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                TextEditViewModel textEditViewModel = this.viewModel;
                OperationState.ConnectionState connectionState = (OperationState.ConnectionState) obj;
                // Editing is enabled if the state has a subscription or the screen needs none. For
                // example, no subscription with requiresSubscription false still gives true.
                textEditViewModel.isEnabled().setValue(connectionState.hasSubscription || !textEditViewModel.getRequiresSubscription());
                return;
            default:
                TextEditViewModel textEditViewModel2 = this.viewModel;
                String text = (String) obj;
                FieldState fieldState = textEditViewModel2.getValidator().getValue();
                // With no validator set, validate is skipped and null never equals VALID, so the
                // text counts as invalid; areEqual accepts the null without throwing.
                boolean valid = kotlin.jvm.internal.Intrinsics.areEqual(fieldState != null ? fieldState.validate(text) : null, FieldState.ConnectionState.ConnectionStateRequest.VALID);
                textEditViewModel2.isValid().setValue(valid);
                return;
        }
    }
}
