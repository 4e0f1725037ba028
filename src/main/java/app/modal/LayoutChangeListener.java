/*
 * One-shot layout listener for a CaristaEditText that runs once its text input layout has sizes.
 * It removes itself and aligns the state line. It then sets equal top and bottom padding on the
 * inner edit text: the layout height minus the field height, minus the state line's bottom margin,
 * plus the state line height. Finally it updates the state line color.
 */
package app.modal;

import android.view.View;
import android.view.ViewGroup;

import com.velveria.carista.ui.CaristaEditText;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final CaristaEditText editText;

    public LayoutChangeListener(CaristaEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onLayoutChange(View view,
                               int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Removing first keeps this to one run, since the padding change below causes another
        // layout pass.
        view.removeOnLayoutChangeListener(this);

        // TextInputLayout is laid out, now align overlay
        editText.alignStateLine();

        int baseWidget = editText.textInputLayout.getHeight();
        int editWidget = editText.editText.getHeight();
        // Example: a 100 px layout and a 60 px field leave 40; with a bottom margin of 6 and a
        // state line height of 2, the padding is 40 - 6 + 2 = 36 px.
        int priorSpaces = baseWidget - editWidget;

        ViewGroup.LayoutParams params = editText.stateLine.getLayoutParams();

        ViewGroup.MarginLayoutParams marginParams = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        }

        // Params without margins count as a zero bottom margin.
        int bottomMargin = marginParams != null ? marginParams.bottomMargin : 0;

        int neededTallness = priorSpaces - bottomMargin;
        int paddingingOffset = neededTallness + editText.stateLine.getHeight();

        // Apply padding to editText itself
        editText.editText.setPadding(
                editText.editText.getPaddingLeft(),
                paddingingOffset,
                editText.editText.getPaddingRight(),
                paddingingOffset
        );

        // Update the line color after alignment
        editText.updateStateLineColor();

    }

}
