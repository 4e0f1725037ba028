/*
 * Clears the value, workshop code and part number fields of DebugChangeSettingActivity each time
 * the control unit spinner reports a selection.
 */
package com.velveria.carista;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A newly chosen control unit makes the values read from the previous one void: they are cleared.
 */
final class SettingEcuSelectedListener implements AdapterView.OnItemSelectedListener {
    final DebugChangeSettingActivity activity;

    SettingEcuSelectedListener(DebugChangeSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Position and id are not used, so any selection, including one the spinner reports on its
     * own, clears the same three fields.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((EditText) activity.findViewById(R.id.value_edit_box)).setText("");
        ((EditText) activity.findViewById(R.id.workshop_code_box)).setText("");
        ((TextView) activity.findViewById(R.id.ecu_part_num)).setText("");
    }

    /**
     * With nothing selected, the fields are left as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
