/*
 * Runnable for deferred work on a suggestions dropdown, chosen by mode: mode 0 clears the view's
 * resetPending flag, and any other value shows the autocomplete drop-down list.
 */
package app.modal;

import com.velveria.carista.ui.CaristaSuggestionsDropdownView;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionsDropdownTask implements Runnable {

    public final CaristaSuggestionsDropdownView dropdownView;
    public final int mode;

    public SuggestionsDropdownTask(CaristaSuggestionsDropdownView view, int mode) {
        this.mode = mode;
        this.dropdownView = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Throws if the view is null, before any field is touched.
                Intrinsics.checkNotNullParameter(dropdownView, "this$0");
                dropdownView.resetPending = false;
                break;
            default:
                Intrinsics.checkNotNullParameter(dropdownView, "this$0");
                dropdownView.autoCompleteView.showDropDown();
        }
    }
}
