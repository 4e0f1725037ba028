/*
 * Pairs the device type selector view with the hardware state it is bound to. Subclasses implement
 * setViewModel, and the zero passed to the superclass means no observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.OperationViewModel;
import com.velveria.carista.SelectDeviceTypeView;

public abstract class DeviceTypeSelectorBinding extends ViewDataBinding {

    public OperationViewModel.HardwareState viewModel;

    public final SelectDeviceTypeView deviceTypeView;

    public DeviceTypeSelectorBinding(Object _bindingComponent, View _root, SelectDeviceTypeView deviceTypeView) {
        super(_bindingComponent, _root, 0);
        this.deviceTypeView = deviceTypeView;
    }

    public abstract void setViewModel(OperationViewModel.HardwareState viewModel);
}
