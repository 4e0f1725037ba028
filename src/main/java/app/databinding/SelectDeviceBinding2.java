/*
 * Abstract binding pairing a select button with a device-selection view; subclasses attach an
 * operation view model through setSelectDeviceViewModel, and the field stays null until then.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.SelectDeviceView;

public abstract class SelectDeviceBinding2 extends ViewDataBinding {
    public final MaterialButton selectButton;
    public final SelectDeviceView selectView;
    public OperationViewModel mSelectionViewModel;

    public SelectDeviceBinding2(Object _bindingComponent, View _root, MaterialButton selectButton, SelectDeviceView selectView) {
        // Reserves one observable-field slot for the subclass's bindings.
        super(_bindingComponent, _root, 1);
        this.selectButton = selectButton;
        this.selectView = selectView;
    }

    public abstract void setSelectDeviceViewModel(OperationViewModel operationViewModel);
}
