/*
 * Injects a SettingReportActivity when its context becomes available, as the listener
 * SettingReportBaseActivity registers in its constructor. On callback it sets the injected flag so
 * repeat callbacks do nothing. It then casts the generated component to SettingReportInjector and
 * passes the activity cast to SettingReportActivity.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.SettingReportActivity;

public final class SettingReportActivityInjector implements OnContextAvailableListener {
        public final SettingReportBaseActivity activity;

        public SettingReportActivityInjector(SettingReportBaseActivity settingReportBaseActivity) {
            this.activity = settingReportBaseActivity;
        }

        @Override // androidx.activity.contextaware.OnContextAvailableListener
        public final void onContextAvailable(Context context) {
            SettingReportBaseActivity settingReportBaseActivity = this.activity;
            if (!settingReportBaseActivity.injected) {
                settingReportBaseActivity.injected = true;
                ((SettingReportInjector) settingReportBaseActivity.generatedComponent()).inject((SettingReportActivity) settingReportBaseActivity);
            }
        }
    }
