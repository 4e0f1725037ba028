/*
 * Opens a setting report from the live data screen when its view is clicked. The report carries
 * the setting's event string, the live data source, the given report text and the model's report
 * context.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.SettingReportActivity;
import com.velveria.carista.ShowLiveDataActivity;
import com.velveria.carista.library.model.Setting;

import common.SettingReportSource;

public final class SettingReportClickListener implements View.OnClickListener {

    public final ShowLiveDataActivity activity;
    public final Setting setting;
    public final String text;
    
    public SettingReportClickListener(ShowLiveDataActivity activity, Setting setting, String reportString) {
        super();
        this.activity = activity;
        this.setting = setting;
        this.text = reportString;
    }

    @Override
    public final void onClick(View v) {
        // The event string and report context are read at click time, not when the listener is
        // built.
        String eventString = this.setting.toEventString();
        ShowLiveDataActivity liveDataActivity = this.activity;
        liveDataActivity.launchIntent(SettingReportActivity.createIntent(liveDataActivity, eventString,
                SettingReportSource.LIVE_DATA, this.text, liveDataActivity.liveDataModel.getReportContext()));
    }
}
