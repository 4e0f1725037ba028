/*
 * Binds a setting component to a SettingView: the name from the setting's name resource, the raw
 * byte value turned into display text by InterpretationVisualizer, and a click listener built from
 * this holder and the component.
 */
package app.ui.components;

import android.view.View;

import com.velveria.carista.R;
import com.velveria.carista.library.model.InterpretationVisualizer;
import com.velveria.carista.library.model.SettingCopy;
import com.velveria.carista.library.model.ui.SettingUiComponent;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.util.LibraryResourceManager;
import com.velveria.carista.ui.SettingView;

import app.clicks.ActionClickListener;

public final class SettingHolder extends ComponentAdapter.ButtonHolder {

    public final SettingView settingView;

    @Override
    public void bind(UiComponent c) {
        final SettingUiComponent settingComponent = (SettingUiComponent) c;
        SettingView settingView = this.settingView;
        SettingCopy setting = settingComponent.setting;
        byte[] value = settingComponent.value;
        settingView.setName(LibraryResourceManager.getString(settingView.getContext(), setting.getNameResId()));
        // The bytes are not shown directly; the setting's interpretation decides how they become
        // the displayed value.
        settingView.setValue(InterpretationVisualizer.getVisualValue(setting.getInterpretation(), value));
        // Set on every bind, so a recycled view's clicks refer to the current component.
        this.settingView.setOnClickListener((new ActionClickListener(15, this, settingComponent)));
    }

    public SettingHolder(View view, ComponentListener listener, ComponentCallback callback) {
        super(view, listener, callback);
        this.settingView = (SettingView) view.findViewById(R.id.setting_view);
    }

    public static final int viewType = 0;
}
