package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velveria.carista.R;

/**
 * One setting row: its name and its current value (R.id.name and R.id.value). The setting layout
 * gives the two texts; used on its own, the view adds them.
 */
public class SettingView extends LinearLayout {

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private TextView text(int id, int style) {
        TextView view = findViewById(id);
        if (view == null) {
            view = new TextView(getContext());
            view.setId(id);
            view.setTextAppearance(style);
            addView(view);
        }
        return view;
    }

    public void setName(CharSequence name) {
        text(R.id.name, R.style.BodyTextMedium).setText(name);
    }

    public void setValue(CharSequence value) {
        text(R.id.value, R.style.BodyTextSmall).setText(value);
    }
}
