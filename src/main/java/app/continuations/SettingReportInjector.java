/*
 * Interface for a component that injects dependencies into a SettingReportActivity.
 */
package app.continuations;

import com.velveria.carista.SettingReportActivity;

public interface SettingReportInjector {
    void inject(SettingReportActivity settingReportActivity);
}
