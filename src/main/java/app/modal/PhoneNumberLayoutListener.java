/*
 * One-shot layout listener for a PhoneNumberComponent. On the first layout of the view it watches,
 * it makes the dropdown as wide as that view. It also sets the status line's top padding to the
 * dropdown's status line padding.
 */
package app.modal;

import android.view.View;

import com.velveria.carista.ui.PhoneNumberComponent;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberLayoutListener implements View.OnLayoutChangeListener {

    public final PhoneNumberComponent phoneNumberComponent;

    public PhoneNumberLayoutListener(PhoneNumberComponent phoneNumberComponent) {
        this.phoneNumberComponent = phoneNumberComponent;
    }

    @Override
    public final void onLayoutChange(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removed before any sizes change, so the relayout that follows does not call this
        // listener again.
        view.removeOnLayoutChangeListener(this);

        phoneNumberComponent.dropdownView.setDropdownWidth(view.getWidth());
        View statusLine = phoneNumberComponent.statusLine;
        int paddingStart = statusLine.getPaddingLeft();
        // Only the top padding changes; the other three paddings are read back and passed through
        // unchanged.
        int paddingTop = phoneNumberComponent.dropdownView.getDropdownStatusLinePadding();
        int paddingEnd = statusLine.getPaddingRight();
        int paddingBottom = statusLine.getPaddingBottom();
        statusLine.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

}
