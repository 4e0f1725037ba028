/*
 * Text link view: it paints its text in the ux_focused_btns_bgr colour and makes itself clickable
 * and focusable. Any text that arrives through setLinkText is underlined, and that includes the
 * layout's own text.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.velveria.carista.R;

/**
 * A text link: underlined text in the accent colour that acts as a button.
 */
public class LinkButton extends AppCompatTextView {

    public LinkButton(Context context) {
        this(context, null);
    }

    public LinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.ux_focused_btns_bgr));
        setClickable(true);
        setFocusable(true);
        // The layout's android:text is already set by the super constructor, so it is underlined
        // here; an empty text is left alone.
        if (getText() != null && getText().length() > 0) {
            setLinkText(getText());
        }
    }

    public void setLinkText(CharSequence text) {
        SpannableString underlined = new SpannableString(text);
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
        // A later plain setText call would drop the underline, so link text should go through
        // setLinkText.
        setText(underlined);
    }

    public void setLinkText(@StringRes int textRes) {
        setLinkText(getContext().getString(textRes));
    }
}
