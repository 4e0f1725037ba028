/*
 * Title view that inflates its own layout and shows a title taken from its first XML attribute, or
 * set later as a string resource or plain string.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velveria.carista.R;


public class ScreenTitleView extends FrameLayout {
    public final TextView titleView;


    public ScreenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.screen_title_view, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScreenTitleView);
        // This is null when the attribute is absent, and TextView shows that as empty text.
        String title = a.getString(0);

        titleView = findViewById(R.id.tv_title);

        setTitle(title);

        a.recycle();
    }


    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

}
