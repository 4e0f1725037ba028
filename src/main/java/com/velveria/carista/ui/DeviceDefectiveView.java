/*
 * Builds a centred vertical stack of an error icon, a message and a link button for the report
 * action. The view carries a fixed id, and show wires the action and makes the view visible.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.velveria.carista.R;

/**
 * The notice shown when the adapter seems defective: an error icon and the explanation, with the
 * action to report it.
 */
public class DeviceDefectiveView extends LinearLayout {
    public final TextView messageView;
    public final LinkButton actionButton;

    public DeviceDefectiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed id lets a screen find this view by id.
        setId(R.id.device_defective_view);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        android.widget.ImageView icon = new android.widget.ImageView(context);
        icon.setImageResource(R.drawable.ic_error);
        addView(icon);
        messageView = new TextView(context);
        messageView.setTextAppearance(R.style.ErrorMessageText);
        addView(messageView);
        actionButton = new LinkButton(context);
        actionButton.setLinkText(R.string.defective_adapter_action);
        addView(actionButton);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Wires the report action; the owner is the screen that shows this view. */
    public void setOnActionListener(android.app.Activity owner, OnClickListener action) {
        actionButton.setOnClickListener(action);
    }

    /** Shows this view in the owner's screen with the given report action. */
    public void show(android.app.Activity owner, OnClickListener action) {
        // The action is wired before the view becomes visible, so a shown view always has its tap
        // handler.
        setOnActionListener(owner, action);
        setVisibility(VISIBLE);
    }
}
