package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A line of text followed by a link ("Don't have an account? Sign up"); only the link is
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
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setPadding(0, 0, 8, 0);
        linkView = new LinkButton(context);
        addView(titleView);
        addView(linkView);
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
