/*
 * Lays out a neutral icon beside a message and keeps an int value alongside. The text and the
 * value are set independently.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velveria.carista.R;

/**
 * An information statement of a setting screen, with the value it stands for; a click hands the
 * value to the screen.
 */
public class InformationComponent extends LinearLayout {
    /**
     * The value held until setValue changes it.
     */
    public static final int DEFAULT_VALUE = 0;

    public final TextView textView;
    public int value = DEFAULT_VALUE;

    public InformationComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        android.widget.ImageView icon = new android.widget.ImageView(context);
        icon.setImageResource(R.drawable.ic_neutral);
        addView(icon);
        textView = new TextView(context);
        textView.setTextAppearance(R.style.NeutralMessageText);
        addView(textView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setValue(int value) {
        // Stores the value only; the text does not change.
        this.value = value;
    }
}
