/*
 * Shows one live-data reading. The setting's name is used as the title, SettingFormatter handles
 * the value using dataValue, and SettingFormatter also handles the instruction using
 * dataInstruction. The purchase instruction and padlock views are hidden on every bind, and no
 * click listener is set.
 */
package app.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velveria.carista.R;
import com.velveria.carista.library.model.SettingCopy;
import com.velveria.carista.library.model.ui.LiveDataUiComponent;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.util.LibraryResourceManager;

import app.vehicle.SettingFormatter;

public final class LiveDataViewHolder extends ComponentAdapter.ButtonHolder {

    public final TextView dataTitle;
    public final TextView dataValue;
    public final TextView dataInstruction;
    public final TextView purchaseProInstruction;
    public final ImageView padlock;

    @Override
    public void bind(UiComponent c) {
        LiveDataUiComponent liveDataComponent = (LiveDataUiComponent) c;
        SettingCopy setting = liveDataComponent.setting;
        TextView dataTitle = this.dataTitle;
        // The name resource is resolved against the title view's own context.
        dataTitle.setText(LibraryResourceManager.getString(dataTitle.getContext(), setting.getNameResId()));
        SettingFormatter.formatValue(liveDataComponent.setting, liveDataComponent.value, true, this.dataValue);
        // Both views are set to GONE on every bind, so a recycled view shows neither, and neither
        // takes up layout space.
        purchaseProInstruction.setVisibility(View.GONE);
        padlock.setVisibility(View.GONE);
        SettingFormatter.formatInstruction(liveDataComponent.setting, this.dataInstruction);
    }

    /**
     * The five views are looked up once, when the holder is created, so each bind can reuse them.
     */
    public LiveDataViewHolder(View view, ComponentListener listener, ComponentCallback callback) {
        super(view, listener, callback);
        this.dataTitle = view.findViewById(R.id.data_title);
        this.dataValue = view.findViewById(R.id.data_value);
        this.dataInstruction = view.findViewById(R.id.data_instruction);
        this.purchaseProInstruction = view.findViewById(R.id.purchase_pro_instruction);
        this.padlock = view.findViewById(R.id.padlock);
    }
}
