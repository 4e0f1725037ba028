/*
 * Trouble code row built in code: a vertical stack with the code in TitleSmall and its description
 * in BodyTextSmall below it. setTroubleCode fills both lines at once.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velveria.carista.R;

import app.modal.TroubleCodeComponent;
import app.vehicle.ResourceManager;

/**
 * One trouble code: the code itself and its description below it.
 */
public class TroubleCodeView extends TroubleCodeComponent {
    public ResourceManager resourceManager;
    public final TextView codeText;
    public final TextView descriptionText;

    public TroubleCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        codeText = new TextView(context);
        codeText.setTextAppearance(R.style.TitleSmall);
        addView(codeText);
        descriptionText = new TextView(context);
        descriptionText.setTextAppearance(R.style.BodyTextSmall);
        // The views are added in this order, so the code sits above the description.
        addView(descriptionText);
    }

    /**
     * Both texts are set together; passing null for either leaves that line blank.
     */
    public void setTroubleCode(CharSequence code, CharSequence description) {
        codeText.setText(code);
        descriptionText.setText(description);
    }
}
