/*
 * Runnable that performs one of two deferred actions on a CaristaEditText, chosen by mode.
 */
package app.modal;

import com.velveria.carista.ui.CaristaEditText;

public final class EditTextDelayedTask implements Runnable {

    public final CaristaEditText editText;
    public final int mode;

    public EditTextDelayedTask(CaristaEditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Mode 0 applies the immediate error state; any other value realigns the state line.
        switch (mode) {
            case 0:
                CaristaEditText.applyImmediateErrorState(editText);
                break;
            default:
                editText.alignStateLine();
        }
    }
}
