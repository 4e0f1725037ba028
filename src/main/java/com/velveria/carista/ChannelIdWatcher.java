/*
 * Clears DebugChangeSettingActivity's value box after every change to the watched text, so a value
 * read from an earlier channel never stays beside a new channel number.
 */
package com.velveria.carista;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A new channel number makes the value read from the previous channel void: it is cleared.
 */
final class ChannelIdWatcher implements TextWatcher {
    final DebugChangeSettingActivity activity;

    ChannelIdWatcher(DebugChangeSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((EditText) activity.findViewById(R.id.value_edit_box)).setText("");
    }
}
