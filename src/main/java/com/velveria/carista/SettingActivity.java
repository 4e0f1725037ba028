/*
 * View-model base for screens that work on one setting. loadFromIntent reads the setting, the
 * save-skip flag, the previous read operation, an optional setting id and a running operation id
 * from the launching intent. Its boolean result tells the caller whether the screen can go on;
 * false is returned after logging why. Subclasses always report a compact layout.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.operation.ReadValuesOperation;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;
import billing.OperationState;

public abstract class SettingActivity<ContentType extends OperationViewModel.ViewModelState> extends OperationViewModel<ContentType> {
    public Setting setting;
    public boolean skipSettingSave;
    public ReadValuesOperation previousOperation;
    public Long settingId;

    public String runningGenericToolOperationId;

    public SettingActivity(AppSharedPreferences appSharedPreferences, Session session, Log log, OperationState operationState, IntentCreator intentCreator) {
        super(appSharedPreferences, session, log, operationState, intentCreator);
    }

    @Override
    public final boolean hasCompactLayout() {
        return true;
    }

    public boolean loadFromIntent(Intent intent, Bundle bundle) {
        setting = intent.getParcelableExtra("setting");
        // A missing setting ends loading at once, and none of the later extras are read.
        if (setting == null) {
            Log.e("No setting passed to " + toString() + " Closing.");
            return false;
        }
        this.skipSettingSave = intent.getBooleanExtra("skip_setting_save", false);
        String string = intent.getStringExtra("previous_operation");
        if (string != null) {
            // Resolved through the session by its id and cast to ReadValuesOperation. When the
            // extra is missing, the field is left unchanged.
            previousOperation = (ReadValuesOperation) session.findOperation(string);
        }
        // The previous operation may be absent only when saving is skipped.
        if (previousOperation == null && !skipSettingSave) {
            Log.e("Previous operation could not be resolved: " + string + ". Closing.");
            return false;
        }
        // Null when the extra is absent, so a missing id is kept apart from any stored number.
        settingId = intent.hasExtra("setting_id")
            ? intent.getLongExtra("setting_id", -1)
            : null;
        runningGenericToolOperationId = intent.getStringExtra("running_generic_tool_operation_id");
        return true;
    }
}
