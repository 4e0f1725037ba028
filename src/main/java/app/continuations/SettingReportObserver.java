/*
 * LiveData observer that mirrors validation results onto the setting report form, with the field
 * chosen by type. 0 and the default take a Boolean and show or clear a required-field error, 0 on
 * the setting name field and the default on the description field. 1 takes a ConnectionState and
 * shows a ValidationError's message on the name field. Every field is updated through
 * setImmediateErrorState, where a string shows an error and null clears it.
 */
package app.continuations;

import androidx.lifecycle.Observer;

import com.velveria.carista.R;
import com.velveria.carista.SettingReportActivity;
import com.velveria.carista.ui.CaristaEditText;

import app.vehicle.FieldState;

public final class SettingReportObserver implements Observer {
    public final int type;
    public final SettingReportActivity activity;

    public SettingReportObserver(SettingReportActivity settingReportActivity, int type) {
        this.type = type;
        this.activity = settingReportActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String message;
        switch (this.type) {
            case 0:
                SettingReportActivity settingReportActivity = this.activity;
                // obj must be a non-null Boolean; unboxing null would throw NullPointerException.
                Boolean bool = (Boolean) obj;
                // A true value clears any error already shown on the title field.
                if (!bool.booleanValue()) {
                    // False shows the localized required-field text at once and returns before the
                    // clearing call below.
                    settingReportActivity.binding.settingName.setImmediateErrorState(settingReportActivity.getString(R.string.required_field));
                    return;
                }
                settingReportActivity.binding.settingName.setImmediateErrorState(null);
                return;
            case 1:
                SettingReportActivity settingReportActivity2 = this.activity;
                FieldState.ConnectionState connectionState = (FieldState.ConnectionState) obj;
                CaristaEditText caristaEditText = settingReportActivity2.binding.settingName; // the built form has no e-mail field: nothing registers type 1
                // Only a ValidationError supplies text. Every other state passes null, which
                // clears any error shown.
                if (connectionState instanceof FieldState.ConnectionState.ValidationError) {
                    message = ((FieldState.ConnectionState.ValidationError) connectionState).message;
                } else {
                    message = null;
                }
                caristaEditText.setImmediateErrorState(message);
                return;
            default:
                SettingReportActivity settingReportActivity3 = this.activity;
                Boolean bool2 = (Boolean) obj;
                // This follows the same rule as type 0, on the description field: true clears the
                // error and false shows required-field.
                if (bool2.booleanValue()) {
                    settingReportActivity3.binding.settingReportDescription.setImmediateErrorState(null);
                    return;
                } else {
                    settingReportActivity3.binding.settingReportDescription.setImmediateErrorState(settingReportActivity3.getString(R.string.required_field));
                    return;
                }
        }
    }
}
