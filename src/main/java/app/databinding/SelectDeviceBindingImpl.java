/*
 * Binds an OperationViewModel to a device-selection screen made of three included child bindings
 * and an error container. It observes three LiveData fields of the view model (hardware, error and
 * UI state) and passes their values down to the children. Invalidation, pending-binding checks and
 * the lifecycle owner are forwarded to each child. Changes only set bits in dirtyFlags and request
 * a rebind. executeBindings clears the bits, sets the children's inputs, then runs each child's
 * pending bindings in the same pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.BR;

import app.vehicle.ViewBindingAdapters;

public final class SelectDeviceBindingImpl extends SelectDeviceBinding  {

    /**
     * Bits: 0x1 spinner child, 0x2 device child, 0x4 hardware, 0x8 error, 0x10 UI state, 0x20
     * device type child, 0x40 view model replaced, 0x80 full invalidation.
     */
    public long dirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Five binding slots. setIncludes(0, ...) places the includes inside the view in slot 0
        // and fills slots 2, 3 and 4 with bindings for the listed layouts, in the order the
        // constructor casts them.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        String[] _includes = new String[3];
        _includes[0] = "select_device_type_view";
        _includes[1] = "select_device_view";
        _includes[2] = "spinner_container";
        int[] _regions = new int[3];
        _regions[0] = 2;
        _regions[1] = 3;
        _regions[2] = 4;
        int[] _layouts = new int[3];
        _layouts[0] = com.velveria.carista.R.layout.select_device_type_view;
        _layouts[1] = com.velveria.carista.R.layout.select_device_view;
        _layouts[2] = com.velveria.carista.R.layout.spinner_container;
        includedLayouts.setIncludes(0, 
            _includes, _regions, _layouts);
    }


    public SelectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds the root FrameLayout at 0, the inner FrameLayout at 1 and the three
        // child bindings at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }
    private SelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[1]
            , (DeviceTypeSelectorBinding) bindings[2]
            , (SelectDeviceBinding2) bindings[3]
            , (LottieBindingBase) bindings[4]
            );
        this.frameLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Makes each child send its rebind requests to this binding, so the children are executed
        // from this binding's pass.
        setContainedBinding(this.deviceTypeView);
        setContainedBinding(this.deviceView);
        setContainedBinding(this.spinnerContainer);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        // Children are invalidated too, because this binding only runs their pending bindings and
        // does not recompute their expressions.
        deviceTypeView.invalidateAll();
        deviceView.invalidateAll();
        spinnerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending for the whole screen.
        if (deviceTypeView.hasPendingBindings()) {
            return true;
        }
        if (deviceView.hasPendingBindings()) {
            return true;
        }
        if (spinnerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((com.velveria.carista.OperationViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.OperationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every group mask, so a new view model re-reads all three LiveData fields
            // and is passed again to deviceView.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child observes LiveData through its own lifecycle owner, so the owner given here is
        // passed on to all three.
        super.setLifecycleOwner(lifecycleOwner);
        deviceTypeView.setLifecycleOwner(lifecycleOwner);
        deviceView.setLifecycleOwner(lifecycleOwner);
        spinnerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 to 4 match the updateLiveDataRegistration calls in executeBindings. Slots 0, 1
        // and 5 belong to the child bindings, whose bits appear in no mask below, so a child
        // change only schedules a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeSpinnerContainer((LottieBindingBase) object, fieldId);
            case 1 :
                return onChangeDeviceView((SelectDeviceBinding2) object, fieldId);
            case 2 :
                return onChangeViewModelHardwareLiveData((androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.HardwareState>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorLiveData((androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.ErrorState>) object, fieldId);
            case 4 :
                return onChangeViewModelUiStateLive((androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState>) object, fieldId);
            case 5 :
                return onChangeDeviceTypeView((DeviceTypeSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpinnerContainer(LottieBindingBase SpinnerContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceView(SelectDeviceBinding2 DeviceView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHardwareLiveData(androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.HardwareState> ViewModelHardwareLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorLiveData(androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.ErrorState> ViewModelErrorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiStateLive(androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState> ViewModelUiStateLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceTypeView(DeviceTypeSelectorBinding DeviceTypeView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velveria.carista.OperationViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState> viewModelUiStateLive = null;
        com.velveria.carista.OperationViewModel.ErrorState viewModelErrorLiveDataGetValue = null;
        com.velveria.carista.OperationViewModel.HardwareState viewModelHardwareLiveDataGetValue = null;
        boolean viewModelErrorStateVisible = false;
        com.velveria.carista.ControllerViewModel.ScreenState viewModelUiStateLiveGetValue = null;
        androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.HardwareState> viewModelHardwareLiveData = null;
        androidx.lifecycle.LiveData<com.velveria.carista.OperationViewModel.ErrorState> viewModelErrorLiveData = null;

        // 0xdc is the union of the three LiveData bits with 0x40 and 0x80. The child bits 0x1, 0x2
        // and 0x20 are left out, so a change reported only by a child skips the reads here.
        if ((dirtyFlags & 0xdcL) != 0) {


            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hardwareLiveData
                        viewModelHardwareLiveData = viewModel.hardwareLiveData;
                    }
                    // A null LiveData, which comes from a missing view model, removes the previous
                    // observer in this slot.
                    updateLiveDataRegistration(2, viewModelHardwareLiveData);


                    if (viewModelHardwareLiveData != null) {
                        // read viewModel.hardwareLiveData.getValue()
                        viewModelHardwareLiveDataGetValue = viewModelHardwareLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorLiveData
                        viewModelErrorLiveData = viewModel.errorLiveData;
                    }
                    updateLiveDataRegistration(3, viewModelErrorLiveData);


                    if (viewModelErrorLiveData != null) {
                        // read viewModel.errorLiveData.getValue()
                        viewModelErrorLiveDataGetValue = viewModelErrorLiveData.getValue();
                    }


                    // The flag is true only if the error value exists and its visible field is
                    // true. A null value leaves it false.
                    if (viewModelErrorLiveDataGetValue != null) {
                        // read viewModel.errorLiveData.getValue().visible
                        viewModelErrorStateVisible = viewModelErrorLiveDataGetValue.visible;
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiStateLive
                        viewModelUiStateLive = viewModel.uiStateLive;
                    }
                    updateLiveDataRegistration(4, viewModelUiStateLive);


                    if (viewModelUiStateLive != null) {
                        // read viewModel.uiStateLive.getValue()
                        viewModelUiStateLiveGetValue = viewModelUiStateLive.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapters.setVisible(this.frameLayout, viewModelErrorStateVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // deviceTypeView gets the current HardwareState value, which is null when there is no
            // view model or no value yet.
            this.deviceTypeView.setViewModel(viewModelHardwareLiveDataGetValue);
        }
        // 0xc0 means only a view model change or a full refresh. deviceView holds the view model
        // itself rather than one of its values, so LiveData changes are not passed to it here.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.deviceView.setSelectDeviceViewModel(viewModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // spinnerContainer receives the current ScreenState value, or null.
            this.spinnerContainer.setState(viewModelUiStateLiveGetValue);
        }
        // Runs after the children's inputs are set above, so each child binds the new values in
        // this same pass. It runs on every pass, whichever bits were set.
        executeBindingsOn(deviceTypeView);
        executeBindingsOn(deviceView);
        executeBindingsOn(spinnerContainer);
    }
}
