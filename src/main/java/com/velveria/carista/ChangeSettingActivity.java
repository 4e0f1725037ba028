/*
 * Builds the launch Intent for a setting-change screen, picking the concrete screen class from the
 * type of the setting's interpretation. The setting is put as an extra, but the read and change
 * operations travel only as runtime ids. The original value bytes and an optional setting id go
 * along for the screen's view model to read back.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.library.model.Interpretation;
import com.velveria.carista.library.model.MultipleChoiceInterpretation;
import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.TextInterpretation;
import com.velveria.carista.library.operation.ChangeSettingOperation;
import com.velveria.carista.library.operation.ReadValuesOperation;

public abstract class ChangeSettingActivity<ViewModelType extends OperationViewModel<? extends OperationViewModel.ViewModelState>> extends ViewModelActivity<ViewModelType>
{
    public static Intent createIntent(Context context, Setting setting,
                                      ReadValuesOperation previousOperation,
                                      ChangeSettingOperation operation,
                                      boolean skipSettingSave,
                                      byte[] originalValue,
                                      Long settingId) {
        Class<?> activityClass;
        Interpretation interpretation = setting.getInterpretation();
        // The first matching type wins. Any other interpretation type throws instead of returning
        // an intent.
        if (interpretation instanceof MultipleChoiceInterpretation) {
            activityClass = ChangeMultipleChoiceSettingActivity.class;
        } else if (interpretation instanceof NumericalInterpretation) {
            activityClass = ChangeNumericalSettingActivity.class;
        } else if (interpretation instanceof TextInterpretation) {
            activityClass = ChangeTextSettingActivity.class;
        } else {
            throw new IllegalStateException("Unknown interpretation " + interpretation.getClass());
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("setting", setting);
        // A null operation leaves its extra out, so the receiving screen must handle a missing
        // "previous_operation" or "operation".
        if(previousOperation != null) {
            intent.putExtra("previous_operation", previousOperation.getRuntimeId());
        }
        intent.putExtra("skip_setting_save", skipSettingSave);
        // This is put even when null. ChangeSettingViewModel.loadFromIntent then reads back null
        // and closes the screen.
        intent.putExtra("value", originalValue);
        if(operation != null) {
            intent.putExtra("operation", operation.getRuntimeId());
        }
        if (settingId!=null){
            // The id is unboxed so the extra is stored as a primitive long, and it is left out
            // when null. returnResult writes the same extra the same way.
            intent.putExtra("setting_id", (long) settingId);
        }
        return intent;
    }
}
