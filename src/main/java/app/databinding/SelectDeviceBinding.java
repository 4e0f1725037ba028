/*
 * Declares the abstract binding for device selection, driven by a nullable OperationViewModel. It
 * holds a FrameLayout whose visibility follows the error state, plus three included child
 * bindings: the device type selector, the device view and the spinner.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectDeviceBinding extends ViewDataBinding {

    public SelectDeviceBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, DeviceTypeSelectorBinding deviceTypeView, SelectDeviceBinding2 deviceView, LottieBindingBase spinnerContainer) {
        // Six local field slots: three for the child bindings and three for the view model's
        // hardware, error and UI state LiveData.
        super(_bindingComponent, _root, 6);
        this.frameLayout = frameLayout;
        this.deviceTypeView = deviceTypeView;
        this.deviceView = deviceView;
        this.spinnerContainer = spinnerContainer;
    }
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    public final DeviceTypeSelectorBinding deviceTypeView;
    @Nullable
    public final SelectDeviceBinding2 deviceView;
    @Nullable
    public final LottieBindingBase spinnerContainer;
    public abstract void setViewModel(@Nullable com.velveria.carista.OperationViewModel viewModel);
    @Nullable
    public com.velveria.carista.OperationViewModel viewModel;
    public static final int layoutId = 0;
}
