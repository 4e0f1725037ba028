/*
 * Shows or hides the suggestion list of the dropdown view on each click, choosing from its open
 * and enabled flags, and keeps the field's background highlight in step while suggestions are not
 * enabled.
 */
package app.modal

import android.view.View
import android.widget.AutoCompleteTextView
import com.velveria.carista.ui.CaristaSuggestionsDropdownView

// Mode 0 handles clicks on the text field itself; any other mode handles a separate toggle view.
class DropdownClickListener(
    private val dropdownView: CaristaSuggestionsDropdownView, private val mode: Int
):
    View.OnClickListener{
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Either flag being set counts as the list being visible, so the click closes it
                // without asking the popup.
                if (dropdownView.suggestionsEnabledFlag || dropdownView.dropdownOpen) {
                    dropdownView.hideSuggestions()
                } else {
                    // The cast requires mode 0 listeners to sit on the AutoCompleteTextView
                    // itself; the popup's own state then decides.
                    if (!(view as AutoCompleteTextView).isPopupShowing) {
                        dropdownView.showSuggestions()
                    } else {
                        dropdownView.hideSuggestions()
                    }
                }

                if (!dropdownView.suggestionsEnabled){
                    // The flag is read after the show or hide call above, so the highlight
                    // reflects the state that call leaves.
                    dropdownView.setBackgroundHighlight(!dropdownView.suggestionsEnabledFlag)
                }
            }

            else -> {
                if (dropdownView.dropdownOpen) {
                    dropdownView.hideSuggestions()
                    dropdownView.hideKeyboard()
                } else {
                    // With the list closed but the flag set, the click does nothing.
                    if (!dropdownView.suggestionsEnabledFlag) {
                        dropdownView.autoCompleteView.requestFocus()
                        dropdownView.showSuggestions()
                        if (!dropdownView.suggestionsEnabled) dropdownView.setBackgroundHighlight(
                            true
                        )
                    }
                }
            }
        }
    }
}
