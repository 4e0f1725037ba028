package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velveria.carista.R;

/**
 * The promotion badge of a price ("Intro price"): small text on the accent colour.
 */
public class PromoTextView extends AppCompatTextView {

    public PromoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextAppearance(R.style.BodyTextSmall);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(getResources().getColor(R.color.ux_focused_btns_bgr, context.getTheme()));
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
    }
}
