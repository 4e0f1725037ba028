/*
 * Stacks a centred text above a link button, so a long text leaves the link its own line. Both
 * texts can come from layout attributes or setters. A click listener set on the whole view goes
 * only to the link.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velveria.carista.R;

/**
 * A line of text with a link below it ("Don't have an account? Sign up"); only the link is
 * clickable.
 */
public class DetailedLink extends LinearLayout {
    public final TextView titleView;
    public final LinkButton linkView;

    public DetailedLink(Context context) {
        this(context, null);
    }

    public DetailedLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL); // a long text leaves the link its own line
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        // 8 raw pixels at the end, not density-scaled.
        titleView.setPadding(0, 0, 8, 0);
        linkView = new LinkButton(context);
        addView(titleView);
        addView(linkView);
        // The texts that a layout gives (the modals set theirs when they build the link).
        TypedArray texts = context.obtainStyledAttributes(attrs, R.styleable.DetailedLink);
        titleView.setText(texts.getString(R.styleable.DetailedLink_detailedLinkTitle));
        // The link text is set only when the layout gives one, so a missing attribute leaves the
        // link as built.
        if (texts.hasValue(R.styleable.DetailedLink_detailedLinkText)) setLinkTitle(texts.getString(R.styleable.DetailedLink_detailedLinkText));
        // Styled attributes must be recycled after reading.
        texts.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLinkTitle(CharSequence linkTitle) {
        linkView.setLinkText(linkTitle);
    }

    public void setLinkClickListener(OnClickListener listener) {
        linkView.setOnClickListener(listener);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        setLinkClickListener(listener);
    }
}
