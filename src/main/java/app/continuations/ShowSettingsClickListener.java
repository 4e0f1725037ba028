/*
 * Click handler for one setting row on the settings screen. It records on the activity that a
 * setting was tapped, logs an analytics event describing the setting, its category, protocol and
 * chassis, then opens the change-setting screen. All inputs are captured at construction, so each
 * row's listener stays bound to its own setting, operation, data bytes and category.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.ChangeSettingActivity;
import com.velveria.carista.ShowSettingsActivity;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.CheckSettingsOperation;

public final class ShowSettingsClickListener implements View.OnClickListener {
        public final ShowSettingsActivity activity;
        public final Setting setting;
        public final CheckSettingsOperation operation;
        public final byte[] data;
        public final SettingCategory category;

        public ShowSettingsClickListener(ShowSettingsActivity showSettingsActivity, Setting setting, CheckSettingsOperation checkSettingsOperation, byte[] bArr, SettingCategory settingCategory) {
            this.activity = showSettingsActivity;
            this.setting = setting;
            this.operation = checkSettingsOperation;
            this.data = bArr;
            this.category = settingCategory;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            ShowSettingsActivity showSettingsActivity = this.activity;
            Setting setting = this.setting;
            CheckSettingsOperation checkSettingsOperation = this.operation;
            byte[] bArr = this.data;
            SettingCategory settingCategory = this.category;
            showSettingsActivity.settingTapped = true;
            // The category name id comes back as a String and later goes through String.valueOf,
            // which turns a null into the text null instead of failing.
            String valueOf = settingCategory.getNameResId();
            Analytics.Params params = new Analytics.Params();
            params.bundle.putString("name", String.valueOf(setting.getNameResId()));
            params.bundle.putString("category", String.valueOf(valueOf));
            params.bundle.putString("setting_gist", String.valueOf(setting.toEventString()));
            // valueOf called on an empty string literal is the static String.valueOf, so a null
            // protocol string is logged as the text null; the chassis id below is handled the same
            // way.
            params.bundle.putString("protocol", "".valueOf(VehicleProtocol.toNullableString(checkSettingsOperation.getManufacturerSpecificProtocol())));
            params.bundle.putString("chassis_id", "".valueOf(checkSettingsOperation.getConnectedChassisId()));
            App.ANALYTICS.logEvent("setting_inside_category_tap", params);
            // Opens the change-setting screen with request code 3, passing the setting, the
            // operation and the captured bytes; the remaining arguments are null or false.
            showSettingsActivity.launchForResult(3, ChangeSettingActivity.createIntent(showSettingsActivity, setting, checkSettingsOperation, null, false, bArr, null));
        }
    }
