/*
 * accept branches on kind and casts owner and value to the types that branch expects, so each kind
 * must be built with its matching owner and given matching values. Implementing both Consumer and
 * Kotlin's Function1 lets one instance serve Java observers and Kotlin function parameters.
 */
package callbacks;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.velveria.carista.BaseDialogActivity;

import app.modal.DialogHolder;
import app.modal.ModalDialog;
import app.vehicle.Consumer;

/**
 * One callback class for several screens, told apart by kind: 14 is the busy observer of a
 * BaseDialogActivity (a blocking progress dialog while the view model is busy); 16 opens each
 * URL that the payment sheet (PaymentModalDialogFragment) posts; 5 is the payment sheet's buy
 * action on the pricing screen (it is handed the sheet and its plan); any other kind closes the
 * modal it is handed.
 */
@SuppressWarnings("rawtypes")
public final class ViewModelCallback implements Consumer<Object>, kotlin.jvm.functions.Function1 {

    public final Object owner;
    public final int kind;

    public ViewModelCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        accept(value);
        // Unit is returned so the object satisfies Function1 for Kotlin callers.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void accept(Object value) {
        if (kind == 5) {
            com.velveria.carista.PricingActivity2 activity = (com.velveria.carista.PricingActivity2) owner;
            kotlin.Pair<?, ?> sheetAndPlan = (kotlin.Pair<?, ?>) value;
            // The sheet closes, and the plan is bought from the pricing screen.
            ((com.velveria.carista.PaymentModalDialogFragment) sheetAndPlan.getFirst()).dismiss();
            ((com.velveria.carista.PricingViewModel) activity.viewModel).purchase(activity, (billing.PricingItem) sheetAndPlan.getSecond());
            return;
        }
        if (kind == 16) {
            // requireContext throws if the sheet is no longer attached when the URL arrives.
            com.velveria.carista.PaymentModalDialogFragment fragment = (com.velveria.carista.PaymentModalDialogFragment) owner;
            // A null or empty URL opens nothing.
            if (value != null && !((String) value).isEmpty()) {
                com.velveria.util.Links.openUrl(fragment.requireContext(), (String) value);
            }
            return;
        }
        if (kind == 14) {
            BaseDialogActivity<?> activity = (BaseDialogActivity<?>) owner;
            // The dialog is stored in the activity's DialogHolder, so a repeated true value finds
            // it there and does not open a second one.
            DialogHolder holder = activity.dialogHolder.getValue();
            if (Boolean.TRUE.equals(value)) {
                // No dialog is shown on a finishing activity, because its window may already be
                // going away.
                if (holder.dialog == null && !activity.isFinishing()) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(new ProgressBar(activity));
                    // Not cancelable, so Back does not close it while the work runs.
                    dialog.setCancelable(false);
                    holder.dialog = dialog;
                    dialog.show();
                }
            } else if (holder.dialog != null) {
                // False or null closes the dialog and clears the holder, so the next true shows a
                // new one.
                holder.dialog.dismiss();
                holder.dialog = null;
            }
            return;
        }
        // A value that is not a ModalDialog, including null, is left alone.
        if (value instanceof ModalDialog) {
            ((ModalDialog) value).dismiss();
        }
    }
}
