/*
 * Text watcher for a suggestions dropdown that acts after each edit. When the text is non-empty it
 * switches the end icon to the up-arrow drawable. It then passes the current text to the view's
 * suggestionClickListener if one is set. The before-change and on-change callbacks do nothing.
 */
package app.modal;

import android.text.Editable;
import android.text.TextWatcher;

import com.velveria.carista.ui.CaristaSuggestionsDropdownView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownTextWatcher implements TextWatcher {

    public final CaristaSuggestionsDropdownView dropdownView;

    public DropdownTextWatcher(CaristaSuggestionsDropdownView suggestionsDropdownView) {
        this.dropdownView = suggestionsDropdownView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public final void afterTextChanged(Editable s) {
        if (s != null && s.length() >= 1) {

            // Comparing first means the end icon is replaced only when it differs, not on every
            // keystroke.
            if (!Intrinsics.areEqual(
                    dropdownView.upArrowDrawable,
                    dropdownView.editLayout.getEndIconDrawable()
            )) {
                dropdownView.editLayout.setEndIconDrawable(
                        dropdownView.upArrowDrawable);
            }

        }

        // Runs for empty text as well, which leaves the icon unchanged; a null Editable reaches
        // the listener as the string "null" through String.valueOf.
        Function1 suggestionClickListener = dropdownView.suggestionClickListener;
        if (suggestionClickListener != null) {
            suggestionClickListener.invoke(String.valueOf(s));
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
