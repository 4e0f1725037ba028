/*
 * Abstract data-binding holder for a numerical-setting screen. A layout-specific subclass passes
 * in the inflated views, which stay fixed for the binding's life, and implements
 * setSettingViewModel to attach the view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeNumericalSettingViewModel;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.InformationComponent;

public abstract class ChangeNumericalSettingBinding extends ViewDataBinding {
    public final MaterialButton actionButton2;
    public final MaterialButton cancelButton;
    /**
     * The constructor does not set this, so it is null until a view model is attached.
     */
    public ChangeNumericalSettingViewModel mSettingViewModel;
    public final NumericalSettingBinding includedToolbar;
    public final InformationComponent infoComponent;
    public final CaristaSubtitleView subtitleView;

    public ChangeNumericalSettingBinding(Object _bindingComponent, View _root, InformationComponent infoComponent, CaristaSubtitleView subtitleView, MaterialButton actionButton2, NumericalSettingBinding includedToolbar, MaterialButton cancelButton) {
        // The 2 passed here is the number of observable-field slots the base class reserves for
        // this binding's subclass.
        super(_bindingComponent, _root, 2);
        this.infoComponent = infoComponent;
        this.subtitleView = subtitleView;
        this.actionButton2 = actionButton2;
        this.includedToolbar = includedToolbar;
        this.cancelButton = cancelButton;
    }

    public abstract void setSettingViewModel(ChangeNumericalSettingViewModel changeNumericalSettingViewModel);
}
