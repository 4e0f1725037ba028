/*
 * Text watcher that passes each text change to a text entry element's restoreIdAction, when both
 * the element and the action are non-null.
 */
package app.modal;

import app.vehicle.TextChangeListener;

public final class SuggestionTextWatcher extends TextChangeListener {

    public final ModalDialog.ModalElement.TextEntryElement suggestions;

    public SuggestionTextWatcher(ModalDialog.ModalElement.TextEntryElement textEntry,
                                 ModalDialog.ModalElement.RawTextEntryElement throwingElement) {
        super();
        this.suggestions = textEntry;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (suggestions != null) {
            StringCallback restoreIdAction = suggestions.restoreIdAction;

            if (restoreIdAction != null) {
                // A null text reaches the action as the string "null" through String.valueOf.
                restoreIdAction.accept(String.valueOf(s));
            }

        }
    }

}
