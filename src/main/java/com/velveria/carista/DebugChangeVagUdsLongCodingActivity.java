/*
 * Debug screen for reading and rewriting the long coding value and workshop code of a VAG CAN ECU
 * picked from a drop-down. The Read and Save handlers each build a setting from the selected ECU
 * and start a ReadValueOperation or a ChangeSettingOperation. The base class reports each
 * operation's state changes to onOperationStateChanged. There, a finished read fills the form with
 * hex text, a finished write shows a toast, and a failure goes to handleOperationError. Operations
 * are stored under string keys, which lets restoreOperations resume whichever one was running.
 */
package com.velveria.carista;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.model.Protocol;
import com.velveria.carista.model.Setting;
import com.velveria.carista.model.WhitelistBasedSetting;
import com.velveria.carista.model.vagcan.VagCanEcu;
import com.velveria.carista.operation.ChangeSettingOperation;
import com.velveria.carista.operation.Operation;
import com.velveria.carista.operation.ReadValueOperation;
import com.velveria.util.ByteUtils;

import java.util.Arrays;

public class DebugChangeVagUdsLongCodingActivity extends OperationActivity {
    @Override // android.app.Activity, com.velveria.carista.OperationActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.debug_change_setting_activity);
        Spinner spinner = (Spinner) findViewById(R.id.ecu_drop_down_view);
        VagCanEcu[] values = VagCanEcu.values();
        // The ECUs are sorted as a separate array, so the drop-down order comes only from
        // UdsLongCodingEcuComparator.
        VagCanEcu[] vagCanEcuArr = new VagCanEcu[values.length];
        System.arraycopy(values, 0, vagCanEcuArr, 0, values.length);
        Arrays.sort(vagCanEcuArr, new UdsLongCodingEcuComparator(this));
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, 17367048, vagCanEcuArr);
        arrayAdapter.setDropDownViewResource(17367049);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new UdsLongCodingEcuSelectedListener(this));
        // The channel id field and its label are hidden because no handler here reads a channel
        // id.
        findViewById(R.id.channel_id).setVisibility(View.GONE);
        findViewById(R.id.channel_id_label).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.value_label)).setText(R.string.debug_setting_form_value_hex);
        ((EditText) findViewById(R.id.value_edit_box)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    @Override // com.velveria.carista.OperationActivity
    protected void restoreOperations() {
        super.restoreOperations();
        // The read is resumed first, and the change is tried only when no read became active, so
        // at most one of the two is restored.
        resumeOperation("read_value_operation");
        if (this.activeOperation == null) {
            resumeOperation("change_setting_operation");
        }
    }

    @Override // com.velveria.carista.OperationActivity
    protected void onOperationStateChanged(Operation operation) {
        // Failure is checked before the key, so a failed read never overwrites the form and a
        // failed write never shows the saved toast.
        if (operation.isFailed()) {
            handleOperationError(operation);
        } else if (operation.getKey().equals("read_value_operation")) {
            ReadValueOperation readOperation = (ReadValueOperation) operation;
            switch (readOperation.getState()) {
                // Only state 1 copies the value, workshop code and part number into the form;
                // every other read state leaves the form unchanged.
                case 1:
                    ((EditText) findViewById(R.id.value_edit_box)).setText(ByteUtils.toHexString(readOperation.getValue()));
                    ((EditText) findViewById(R.id.workshop_code_box)).setText(ByteUtils.toHexString(readOperation.getEcuInfo().workshopCode));
                    ((TextView) findViewById(R.id.ecu_part_num)).setText(readOperation.getEcuInfo().partNumber);
                    return;
                default:
                    return;
            }
        } else if (operation.getKey().equals("change_setting_operation")) {
            switch (((ChangeSettingOperation) operation).getState()) {
                case 1:
                    Toast.makeText(this, (int) R.string.saved, 0).show();
                    return;
                default:
                    return;
            }
        }
    }

    @Override // com.velveria.carista.OperationActivity
    protected boolean requiresConnection() {
        return false;
    }

    @Override // com.velveria.carista.OperationActivity
    protected boolean handleOperationError(Operation operation) {
        int state = operation.getState();
        if (state == State.VEHICLE_NOT_RESPONDING) {
            showError(R.string.error_debug_ecu_not_responding, state);
        } else if (state == -19) {
            showError(R.string.error_elm_too_old_for_settings, state);
        } else if (state == -10) {
            showError(R.string.error_debug_obd2_negative, state);
        } else if (!super.handleOperationError(operation)) {
            showError(R.string.error_no_data, state);
        }
        return true;
    }

    public void onReadClicked(View view) {
        // A new setting is built from the current selection on every click, so changing the
        // drop-down takes effect on the next read or save.
        Setting buildSetting = buildSetting();
        if (buildSetting != null) {
            startOperation(new ReadValueOperation(buildSetting));
        }
    }

    public void onSaveClicked(View view) {
        Setting buildSetting = buildSetting();
        if (buildSetting != null) {
            String valueText = ((EditText) findViewById(R.id.value_edit_box)).getText().toString();
            // Text shorter than two characters is rejected before parsing, and any exception
            // thrown by parsing shows the same error, so no operation starts on bad hex.
            if (valueText.length() < 2) {
                showError(R.string.error_invalid_value_hex, 0);
                return;
            }
            byte[] value;
            try {
                value = ByteUtils.fromHexString(valueText);
            } catch (Exception unused) {
                showError(R.string.error_invalid_value_hex, 0);
                return;
            }
            String workshopCodeText = ((EditText) findViewById(R.id.workshop_code_box)).getText().toString().trim();
            // The workshop code is trimmed and must be exactly 12 hex characters: for example,
            // "0123456789AB" passes and parses to 6 bytes, while 11 or 13 characters are rejected.
            if (!ByteUtils.isHexString(workshopCodeText) || workshopCodeText.length() != 12) {
                showError(R.string.error_invalid_workshop_code, 0);
                return;
            }
            byte[] workshopCode = ByteUtils.fromHexString(workshopCodeText);
            // onBeforeSave runs only after both fields have passed validation, just before the
            // write starts.
            onBeforeSave();
            startOperation(new ChangeSettingOperation(Protocol.VAG_UDS, buildSetting, 0, value, null, workshopCode, null, true));
        }
    }

    private Setting buildSetting() {
        // The setting uses the selected ECU, an empty string array and fixed numeric arguments;
        // only the ECU varies between calls.
        return new WhitelistBasedSetting((VagCanEcu) ((Spinner) findViewById(R.id.ecu_drop_down_view)).getSelectedItem(), new String[0], (short) 1536, 0);
    }
}
