/*
 * One click listener class serves several settings and tools screens. The mode picks the action,
 * and with it how host, payload and extra are cast. Mode 0 starts a service-indicator operation
 * and mode 2 starts a live-data reading. Each starts its operation on the host's session with a
 * notice built from the target intent, then opens that screen in a tab. Mode 1 and any mode above
 * 3 open a setting report. Mode 3 logs a category tap and opens that category's settings. If the
 * stored objects do not match the casts of their mode, the click fails with a ClassCastException.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import app.vehicle.AppSharedPreferences;
import app.vehicle.SettingFormatter;
import app.vehicle.SettingScope;
import app.vehicle.VehicleInfoRepository;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.CommunicationActivity;
import com.velveria.carista.LiveDataActivity;
import com.velveria.carista.R;
import com.velveria.carista.ServiceIndicatorActivity;
import com.velveria.carista.SettingReportActivity;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.ShowLiveDataActivity;
import com.velveria.carista.ShowSettingCategoriesActivity;
import com.velveria.carista.ShowSettingsActivity;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;
import com.velveria.carista.library.model.SettingRef;
import com.velveria.carista.library.model.VehicleProtocol;
import com.velveria.carista.library.operation.CheckAvailableToolsOperation;
import com.velveria.carista.library.operation.CheckLiveDataOperation;
import com.velveria.carista.library.operation.CheckSettingsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadLiveDataOperation;
import com.velveria.carista.library.operation.ServiceIndicatorOperation;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class MultiActionClickListener implements View.OnClickListener {
    public final CommunicationActivity host;
    public final int mode;
    public final Object payload;
    public final Object extra;

    /**
     * This constructor stores its first object in extra and its second in payload, the reverse of
     * the other constructor. Arguments must be placed to match the casts of the chosen mode.
     */
    public MultiActionClickListener(BaseDoorLockActivity baseDoorLockActivity, Object obj, Object obj2, int i) {
        this.mode = i;
        this.host = baseDoorLockActivity;
        this.extra = obj;
        this.payload = obj2;
    }

    /**
     * Here the setting always goes into payload, and the second object goes into extra.
     */
    public MultiActionClickListener(CommunicationActivity activity, Setting setting, Object obj, int mode) {
        this.mode = mode;
        this.host = activity;
        this.payload = setting;
        this.extra = obj;
    }

    @Override
    public final void onClick(View view) {
        String valueOf;
        // Both report actions, mode 1 and the default, use this SETTING scope.
        SettingScope settingScope = SettingScope.SETTING;
        switch (this.mode) {
            case 0:
                ShowAvailableToolsActivity this$0 = (ShowAvailableToolsActivity) this.host;
                // In mode 0, extra holds the tools check operation and payload holds the setting.
                CheckAvailableToolsOperation availableToolsOperation = (CheckAvailableToolsOperation)  this.extra;
                Setting setting = (Setting) this.payload;
                this$0.getClass();
                Operation operation = new ServiceIndicatorOperation(availableToolsOperation);
                // The experimental flag is taken from the existing tools operation, not from the
                // new service-indicator operation.
                boolean isExperimental = availableToolsOperation.isExperimental(setting);
                Intent intent = new Intent(this$0, ServiceIndicatorActivity.class);
                intent.putExtra("operation", operation.getRuntimeId());
                intent.putExtra("is_experimental", isExperimental);
                // The operation starts before the screen opens; the notice and the tab use the
                // same intent.
                this$0.session.startOperation(operation, this$0.createServiceRequest(
                        R.string.service_reset_notification,
                        intent));
                this$0.startActivityWithTab(intent);
                break;
            case 1:
                ShowAvailableToolsActivity this$02 = (ShowAvailableToolsActivity) this.host;
                Setting setting2 = (Setting) this.payload;
                String event = (String) this.extra;
                this$02.getClass();
                // Vehicle info is fetched at click time, so the report reflects the vehicle as it
                // is now.
                this$02.startActivityWithTab(SettingReportActivity.createIntent(this$02, setting2.toEventString(), settingScope, event, this$02.vehicleInfoRepository.getVehicleInfo()));
                break;
            case 2:
                ShowLiveDataActivity this$03 = (ShowLiveDataActivity) this.host;
                Setting setting3 = (Setting) this.payload;
                CheckLiveDataOperation operation2 = (CheckLiveDataOperation) this.extra;
                this$03.getClass();
                // The read operation is built from the setting and the check operation. The same
                // check operation also decides the experimental flag passed to the screen.
                ReadLiveDataOperation readLiveDataOperation = new ReadLiveDataOperation((SettingRef) setting3, operation2);
                Intent liveDataActivityIntent = LiveDataActivity.createIntent(this$03, setting3, readLiveDataOperation, operation2, operation2.isExperimental(setting3));
                this$03.session.startOperation(readLiveDataOperation, this$03.createServiceRequest(
                        R.string.live_data_reading_notification,
                        liveDataActivityIntent));
                this$03.startActivityWithTab(liveDataActivityIntent);

                VehicleInfoRepository vehicleInfoRepository = this$03.vehicleInfoRepository;
                valueOf = setting3.toEventString();
                vehicleInfoRepository.getClass();
                // The setting's event string is used as the preference key, so each setting has
                // its own flag.
                Intrinsics.checkNotNullParameter(valueOf, "settingGist");
                AppSharedPreferences appSharedPreferences = vehicleInfoRepository.getAppSharedPreferences();
                // The default of true means true is written only when the key is missing or
                // already true. For example, with no key, getBoolean returns true, so true is
                // stored; with a stored false, nothing changes.
                if (appSharedPreferences.preferences.getBoolean(valueOf, true)) {
                    appSharedPreferences.preferences.edit().putBoolean(valueOf, true).apply();
                }
                break;
            case 3:
                ShowSettingCategoriesActivity this$04 = (ShowSettingCategoriesActivity) this.host;
                SettingCategory item = (SettingCategory) this.extra;
                // In mode 3 the roles are swapped: extra is the category and payload is the check
                // operation.
                CheckSettingsOperation operation3 = (CheckSettingsOperation) this.payload;
                this$04.getClass();
                String nullableString = VehicleProtocol.toNullableString(operation3.getManufacturerSpecificProtocol());
                String connectedChassisId = operation3.getConnectedChassisId();
                Analytics.Params params = new Analytics.Params();
                // Each missing value is logged as the text null, so all three keys are always
                // present in the event.
                valueOf = item.getNameResId() == null ? "null" : item.getNameResId();
                Pattern pattern = SettingFormatter.EMAIL_PATTERN;
                params.bundle.putString("name", valueOf);
                if (nullableString == null) {
                    nullableString = "null";
                }
                params.bundle.putString("protocol", nullableString);
                if (connectedChassisId == null) {
                    connectedChassisId = "null";
                }
                params.bundle.putString("chassis_id", connectedChassisId);
                // The analytics event is logged before the settings screen is opened.
                App.ANALYTICS.logEvent("setting_category_tap", params);
                Intent intent2 = new Intent(this$04, ShowSettingsActivity.class);
                intent2.putExtra("operation", this$04.operation.getRuntimeId());
                // Pro access is passed on from this screen's own intent, and is false when that
                // extra is absent.
                intent2.putExtra("has_pro_access", this$04.getIntent().getBooleanExtra("has_pro_access", false));
                // The category goes into the intent as its name() string, not as the object
                // itself.
                intent2.putExtra("category", item.name());
                this$04.startActivityWithTab(intent2);
                break;
            default:
                ShowSettingsActivity this$05 = (ShowSettingsActivity) this.host;
                Setting setting4 = (Setting) this.payload;
                String event2 = (String) this.extra;
                this$05.getClass();
                // Works like mode 1, except that vehicle info comes from the screen's car field.
                this$05.startActivityWithTab(SettingReportActivity.createIntent(this$05, setting4.toEventString(), settingScope, event2, this$05.car.getVehicleInfo()));
                break;
        }
    }
}
