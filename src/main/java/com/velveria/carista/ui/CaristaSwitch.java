/*
 * Switch-like layout that shows one of three icon drawables, chosen from its on and alarm flags,
 * on a child icon it finds after inflation.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velveria.carista.R;

public class CaristaSwitch extends LinearLayout {

    public boolean on = false;
    public boolean alarm;

    public ImageView icon;

    public boolean getOn() {
        return on;
    }

    public CaristaSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CaristaSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaristaSwitch(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.icon = (ImageView) findViewById(R.id.overheat_alarm_icon);
        // Applies the stored flags, so a freshly inflated switch shows the off icon.
        setState(on, alarm);
    }

    /**
     * Needs icon set by onFinishInflate first; alarm is stored even when off but only shown while
     * on.
     */
    public void setState(boolean on, boolean alarm) {
        this.on = on; this.alarm = alarm;
        if(on)
            icon.setImageResource(alarm ? R.drawable.overheat_alarm : R.drawable.overheat_on);
        else
            icon.setImageResource(R.drawable.overheat_off);
    }
}
