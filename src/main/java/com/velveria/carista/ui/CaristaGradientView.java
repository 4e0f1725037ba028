/*
 * Fills the whole view with a left-to-right gradient from the accent colour to the light blue of
 * the current theme.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.velveria.carista.R;

/**
 * A strip filled with the app's accent gradient (the connected-car border).
 */
public class CaristaGradientView extends View {

    public CaristaGradientView(Context context) {
        this(context, null);
    }

    public CaristaGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = getResources().getColor(R.color.ux_focused_btns_bgr, context.getTheme());
        int light = getResources().getColor(R.color.ux_light_blue, context.getTheme());
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {accent, light}));
    }
}
