/*
 * One-shot layout listener that sets the vertical padding of a suggestions dropdown's autocomplete
 * field once sizes are known. It first removes itself, then takes the edit layout height minus the
 * field height and a fixed 14 dp. From that it subtracts the status line's bottom margin and adds
 * the status line height. The result is applied as equal top and bottom padding.
 */
package app.modal;

import android.view.View;
import android.view.ViewGroup;

import com.velveria.carista.ui.CaristaSuggestionsDropdownView;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownLayoutListener implements View.OnLayoutChangeListener {

    public final CaristaSuggestionsDropdownView dropdownView;

    public DropdownLayoutListener(CaristaSuggestionsDropdownView view) {
        super();
        this.dropdownView = view;
    }

    @Override
    public final void onLayoutChange(View view,
                                     int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        Intrinsics.checkNotNullParameter(view, "view");

        // Removing first keeps this to one run; the padding change below triggers another layout,
        // which would otherwise call this listener again.
        view.removeOnLayoutChangeListener(this);

        // TextInputLayout is laid out, now align overlay
        int baseWidget = dropdownView.editLayout.getHeight();
        int dropWidget =  dropdownView.dpToPx(14);
        int editWidget = dropdownView.autoCompleteView.getHeight();
        // Example: edit layout 120 px, 14 dp as 42 px and field 50 px leave 28; with a bottom
        // margin of 4 and a status line height of 2, the padding is 28 - 4 + 2 = 26 px top and
        // bottom.
        int priorSpaces = baseWidget - dropWidget - editWidget;

        ViewGroup.LayoutParams params = dropdownView.statusLine.getLayoutParams();

        ViewGroup.MarginLayoutParams marginParams = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        }

        // Layout params without margins count as a zero bottom margin.
        int bottomMargin = marginParams != null ? marginParams.bottomMargin : 0;

        int neededTallness = priorSpaces - bottomMargin;
        int paddingingOffset = neededTallness + dropdownView.statusLine.getHeight();

        // Apply padding to autoCompleteView itself
        dropdownView.autoCompleteView.setPadding(
                dropdownView.autoCompleteView.getPaddingLeft(),
                paddingingOffset,
                dropdownView.autoCompleteView.getPaddingRight(),
                paddingingOffset
        );

    }

}
