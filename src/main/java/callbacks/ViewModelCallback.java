package callbacks;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.velveria.carista.BaseDialogActivity;

import app.modal.DialogHolder;
import app.modal.ModalDialog;
import app.vehicle.Consumer;

/**
 * One callback class for several screens, told apart by kind: 14 is the busy observer of a
 * BaseDialogActivity (a blocking progress dialog while the view model is busy); any other kind
 * closes the modal it is handed.
 */
public final class ViewModelCallback implements Consumer<Object> {

    public final Object owner;
    public final int kind;

    public ViewModelCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 14) {
            BaseDialogActivity<?> activity = (BaseDialogActivity<?>) owner;
            DialogHolder holder = activity.dialogHolder.getValue();
            if (Boolean.TRUE.equals(value)) {
                if (holder.dialog == null && !activity.isFinishing()) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(new ProgressBar(activity));
                    dialog.setCancelable(false);
                    holder.dialog = dialog;
                    dialog.show();
                }
            } else if (holder.dialog != null) {
                holder.dialog.dismiss();
                holder.dialog = null;
            }
            return;
        }
        if (value instanceof ModalDialog) {
            ((ModalDialog) value).dismiss();
        }
    }
}
