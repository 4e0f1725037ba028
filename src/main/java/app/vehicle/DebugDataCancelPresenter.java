/*
 * Builds the confirmation dialog for cancelling debug-data collection. It records in cancelSource
 * whether a back press or navigation triggered the dialog, so later handling can read the cause.
 */
package app.vehicle;

import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.R;

public final class DebugDataCancelPresenter {

    public CancelSource cancelSource;
    public final SingleLiveEvent<CancelSource> dialogEvents = new SingleLiveEvent<>();

    public enum CancelSource {
        BACK_PRESSED, NAVIGATION
    }

    public final CaristaDialogBuilder createDialog(CancelSource cancelSource) {
        // Stored before the dialog is built, so the source is already set by the time any button
        // result is handled.
        this.cancelSource = cancelSource;
        CaristaDialogBuilder dialogBuilder = new CaristaDialogBuilder(R.string.confirm_debug_data_collection_cancellation);
        // "Yes" sits on the negative button and "No" on the positive one. A positive-button result
        // therefore means "no", and handlers must read the buttons in this inverted way.
        dialogBuilder.setNegativeButton(R.string.car_setting_yes);
        dialogBuilder.setPositiveButton(R.string.car_setting_no);
        dialogBuilder.logTag = "cancel_debug_data_collection_dialog";
        return dialogBuilder;
    }
}
