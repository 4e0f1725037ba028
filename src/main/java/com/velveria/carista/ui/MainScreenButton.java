package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * One of the tool buttons of the main screen; its label comes from the layout (android:text).
 */
public class MainScreenButton extends AppCompatButton {

    public MainScreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }
}
