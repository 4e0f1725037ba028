/*
 * One-shot layout listener: after the next global layout, it sets the holder's text to the given
 * size if the text counts as a large title, then unregisters itself.
 */
package app.ui.components;

import android.view.ViewTreeObserver;

import helpers.TextViewsKt;

public final class TextSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextViewHolder textView;
    public final float textSize;

    @Override
    public void onGlobalLayout() {
        if (TextViewsKt.isLargeTitle(this.textView.textView)) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
            // getDimension returns.
            this.textView.textView.setTextSize(0, this.textSize);
        }

        // Removing itself keeps this a one-time adjustment; without it, the size would be
        // reapplied on every later layout.
        this.textView.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public TextSizeLayoutListener(TextViewHolder holder, float size) {
        this.textView = holder;
        this.textSize = size;
    }
}
