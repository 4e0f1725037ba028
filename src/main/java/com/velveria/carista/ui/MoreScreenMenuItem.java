/*
 * Menu row built in code: a horizontal, vertically centred row with a title that takes the spare
 * width and a small value text at the right edge. The title is read from the layout's
 * android:text.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velveria.carista.R;

/**
 * One row of the More and App settings screens: its title (android:text) and, on the right, an
 * optional value (R.id.item_value, hidden until a screen shows it).
 */
public class MoreScreenMenuItem extends LinearLayout {
    public final TextView titleView;
    public final TextView valueView;

    public MoreScreenMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels; at density 2.0 that is 32 px of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextAppearance(R.style.BodyTextMedium);
        // android:text is read by hand because LinearLayout does not show text itself; index 0 is
        // the one attribute requested, and recycle returns the array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 gives the title all the width the value does not use, which pushes
        // the value to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setId(R.id.item_value);
        valueView.setTextAppearance(R.style.BodyTextSmall);
        // Hidden by default; a screen shows it through valueView or by finding R.id.item_value.
        valueView.setVisibility(View.GONE);
        addView(valueView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
