/*
 * Builds a plain-text report of every setting a finished settings check has read and passes it to
 * ShareHelper.shareText. Categories are visited in enum order. Each category with at least one
 * setting adds a heading and then one entry per setting: its name, followed by an indented value
 * line. Multiple-choice settings list every option with the current one starred, and numerical
 * settings are formatted by SettingFormatter. Nothing happens while the activity has no operation.
 */
package app.continuations;

import android.util.Pair;
import android.view.View;

import com.velveria.carista.R;
import com.velveria.carista.ShowSettingCategoriesActivity;
import com.velveria.carista.library.model.Interpretation;
import com.velveria.carista.library.model.MultipleChoiceInterpretation;
import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;
import com.velveria.carista.library.operation.CheckSettingsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.LibraryResourceManager;
import app.vehicle.SettingFormatter;
import sharing.ShareHelper;
import support.ByteConversions;

import java.util.Map;

public final class ShareSettingsClickListener implements View.OnClickListener {
    public final ShowSettingCategoriesActivity activity;

    public ShareSettingsClickListener(ShowSettingCategoriesActivity showSettingCategoriesActivity) {
        this.activity = showSettingCategoriesActivity;
    }

    @Override
    public final void onClick(View view) {
        ShowSettingCategoriesActivity showSettingCategoriesActivity = this.activity;
        int flags = ShowSettingCategoriesActivity.STATIC_FLAGS;
        Operation operation = showSettingCategoriesActivity.operation;
        // Without an operation there are no read values, so the click is ignored.
        if (operation != null) {
            // The operation must be a CheckSettingsOperation, or the cast throws
            // ClassCastException.
            CheckSettingsOperation checkSettingsOperation = (CheckSettingsOperation) operation;
            Map<SettingCategory, Setting[]> availableItems = checkSettingsOperation.getAvailableItems();
            StringBuilder sb = new StringBuilder();
            sb.append(showSettingCategoriesActivity.getString(R.string.email_settings_body_header));
            for (SettingCategory settingCategory : SettingCategory.values()) {
                Setting[] settingArr = availableItems.get(settingCategory);
                // Categories that are missing from the map or have an empty array get no heading
                // at all.
                if (settingArr != null && settingArr.length != 0) {
                    sb.append("\n\n");
                    sb.append(LibraryResourceManager.getString(showSettingCategoriesActivity, settingCategory.getNameResId()));
                    sb.append(":\n\n");
                    for (Setting setting : settingArr) {
                        Interpretation interpretation = setting.getInterpretation();
                        byte[] settingValue = checkSettingsOperation.getSettingValue(setting);
                        // The raw bytes are converted to a number once, to compare with each
                        // option's key below. The numerical branch formats the bytes directly
                        // instead.
                        long currentValue = ByteConversions.toLong(settingValue);
                        sb.append(LibraryResourceManager.getString(showSettingCategoriesActivity, setting.getNameResId()));
                        sb.append("\n      ");
                        if (interpretation instanceof MultipleChoiceInterpretation) {
                            boolean first = true;
                            // Options are joined by " / " and uppercased. For example, with keys 0
                            // and 1 whose labels resolve to off and on, and a current value of 1,
                            // the line reads OFF / *ON*.
                            for (Pair<Long, String> pair : ((MultipleChoiceInterpretation) interpretation).getPossibleValues()) {
                                if (!first) {
                                    sb.append(" / ");
                                } else {
                                    first = false;
                                }
                                // The currently set value is marked with asterisks
                                if (currentValue == ((Long) pair.first).longValue()) {
                                    sb.append('*');
                                }
                                sb.append(LibraryResourceManager.getString(showSettingCategoriesActivity, (String) pair.second).toUpperCase());
                                if (currentValue == ((Long) pair.first).longValue()) {
                                    sb.append('*');
                                }
                            }
                        } else if (interpretation instanceof NumericalInterpretation) {
                            StringBuilder valueBuilder = new StringBuilder("");
                            valueBuilder.append(SettingFormatter.formatValue(showSettingCategoriesActivity, (NumericalInterpretation) interpretation, settingValue));
                            sb.append(valueBuilder.toString());
                        } else {
                            // Any other interpretation aborts the whole report with
                            // IllegalArgumentException, so nothing is shared.
                            throw new IllegalArgumentException("Unrecognized interpretation type: " + interpretation);
                        }
                        sb.append("\n\n");
                    }
                }
            }
            sb.append("\n");
            // The footer resource is formatted with a fixed string argument.
            sb.append(showSettingCategoriesActivity.getString(R.string.email_body_footer_android, "8.4"));
            ShareHelper.shareText(showSettingCategoriesActivity, sb.toString());
        }
    }
}
