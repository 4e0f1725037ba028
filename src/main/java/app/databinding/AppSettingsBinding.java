/*
 * Abstract binding base for a screen with two menu items, a general settings item and a vehicle
 * settings item, plus the view model that a concrete subclass binds to them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.AppSettingsViewModel;
import com.velveria.carista.ui.MoreScreenMenuItem;

public abstract class AppSettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MoreScreenMenuItem settingsItem;
    public final MoreScreenMenuItem vehicleSettingsItem;
    public AppSettingsViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AppSettingsBinding(Object bindingComponent, View root
        , MoreScreenMenuItem settingsItem, MoreScreenMenuItem vehicleSettingsItem) {
        // Passes 2 as the number of observable fields a subclass may register for change tracking.
        super(bindingComponent, root, 2);
        this.settingsItem = settingsItem;
        this.vehicleSettingsItem = vehicleSettingsItem;
    }
    public abstract void setViewModel(AppSettingsViewModel viewModel);

}
