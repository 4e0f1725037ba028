/*
 * Abstract binding base for a setting report form. It holds a scroll view with a name field, a
 * description field, a category dropdown and a submit button, two nested bindings for a header and
 * a header switch, and the view model that a concrete subclass binds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.SettingReportViewModel;
import com.velveria.carista.ui.CaristaDropdownView;
import com.velveria.carista.ui.CaristaEditText;

public abstract class SettingReportBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton button;
    /**
     * A nested binding for an included layout, whose own views are reached through it rather than
     * through this class.
     */
    public final SwitchItemBinding headerSwitch;
    public final ScrollView scrollView;
    public final CaristaDropdownView settingCategoryDropdown;
    public final CaristaEditText settingName;
    public final CaristaEditText settingReportDescription;
    public final LottieBindingBase settingReportHeader;
    public SettingReportViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingReportBinding(Object bindingComponent, View root
        , MaterialButton button, SwitchItemBinding headerSwitch, ScrollView scrollView, CaristaDropdownView settingCategoryDropdown, CaristaEditText settingName, CaristaEditText settingReportDescription, LottieBindingBase settingReportHeader) {
        // Passes 6 as the number of observable fields a subclass may register for change tracking.
        super(bindingComponent, root, 6);
        this.button = button;
        this.headerSwitch = headerSwitch;
        this.scrollView = scrollView;
        this.settingCategoryDropdown = settingCategoryDropdown;
        this.settingName = settingName;
        this.settingReportDescription = settingReportDescription;
        this.settingReportHeader = settingReportHeader;
    }
    public abstract void setViewModel(SettingReportViewModel viewModel);

}
