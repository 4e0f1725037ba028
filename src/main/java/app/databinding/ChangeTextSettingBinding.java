/*
 * Abstract data-binding holder for a text-setting screen with a text field, save and cancel
 * buttons and an information component; a subclass implements setChangeTextViewModel to attach the
 * view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeTextSettingViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.InformationComponent;

public abstract class ChangeTextSettingBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;
    /**
     * The constructor leaves this null; only an attached view model fills it.
     */
    public ChangeTextSettingViewModel mChangeTextViewModel;
    public final InformationComponent infoComponent;
    public final MaterialButton saveButton;
    public final CaristaEditText textField;

    public ChangeTextSettingBinding(Object _bindingComponent, View _root, InformationComponent infoComponent, MaterialButton cancelButton, CaristaEditText textField, MaterialButton saveButton) {
        // Reserves 2 observable-field slots in the base class for the subclass's bindings.
        super(_bindingComponent, _root, 2);
        this.infoComponent = infoComponent;
        this.cancelButton = cancelButton;
        this.textField = textField;
        this.saveButton = saveButton;
    }

    public abstract void setChangeTextViewModel(ChangeTextSettingViewModel changeTextSettingViewModel);
}
