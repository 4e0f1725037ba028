/*
 * Binds a device selection screen to an OperationViewModel. The device list state LiveData drives
 * the list view's devices, its visibility and its selection marker. The select button runs the
 * view model's singleAction, and taps on a listed device go to the view model's attached
 * operation. Bits 0x1, 0x2 and 0x4 mark the LiveData, the view model and the first pass.
 * executeBindings() takes and clears them, and the click listener, set once, reads the current
 * view model on every tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.DeviceClickListener;
import app.vehicle.ViewBindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.SelectDeviceView;
import com.velveria.carista.library.connection.Device;

import java.util.List;

public final class DeviceListBinding extends SelectDeviceBinding2 implements DeviceClickListener.DeviceClickCallback {
  public static final SparseIntArray VIEW_IDS;
  static  {
    VIEW_IDS = new SparseIntArray();
    // device_list is found by id and lands in slot 2 of the bindings array.
    VIEW_IDS.put(com.velveria.carista.R.id.device_list, 2);
  }
  // variables
  public long dirtyFlags = -1;
  // OnDeviceClickListener
  public final DeviceClickListener mCallback1;
  public DeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots are mapped: 0 is the select view, 1 the select button and 2 the device_list
    // view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private DeviceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[1], (SelectDeviceView) bindings[0]);
    this.selectButton.setTag(null);
    this.selectView.setTag(null);
    root.setTag(com.velveria.carista.R.id.dataBinding, this);
    // listeners
    mCallback1 = new DeviceClickListener(this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The first pass sets 0x4, which also falls inside 0x7 and 0x6, so every branch of
      // executeBindings() runs once.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDeviceLiveData((LiveData<OperationViewModel.DeviceListState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDeviceLiveData(LiveData<OperationViewModel.DeviceListState> ViewModelDeviceLiveData, int fieldId) {
    // Only fieldId 0, a change of the LiveData's value, sets bit 0x1 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /** The tapped adapter is the one that the screen's operation connects to. */
  @Override
  public final void onDeviceClick(Device device) {
    // The view model is read at tap time, so one set after the listener was attached is still
    // used. With no view model or no attached operation, the tap is ignored.
    if (mSelectionViewModel != null && mSelectionViewModel.attachedOperation != null) {
      mSelectionViewModel.attachedOperation.operation.onDeviceSelected(device);
    }
  }

  @Override
  public final void setSelectDeviceViewModel(OperationViewModel ViewModel) {
    this.mSelectionViewModel = ViewModel;
    synchronized(this) {
      // 0x2 re-runs both the LiveData and the singleAction branches; 0x4 stays clear, so the
      // device click listener is not set again.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so a change made during the pass schedules another one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<OperationViewModel.DeviceListState> viewModelDeviceLiveData = null;
    List<Device> viewModelDeviceLiveDataDevices = null;
    OperationViewModel.DeviceListState viewModelDeviceLiveDataDevices1 = null;
    app.vehicle.GuardedCommand selectionViewModelSingleAction = null;
    boolean viewModelDeviceLiveDataLoading = false;
    OperationViewModel viewModel = this.mSelectionViewModel;
    boolean viewModelDeviceLiveDataDeviceSelected = false;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read selectionViewModel.deviceLiveData
          viewModelDeviceLiveData = viewModel.deviceLiveData;
        }
        // Registering in slot 0 routes later value changes to onFieldChange; a null LiveData drops
        // the old registration.
        updateLiveDataRegistration(0, viewModelDeviceLiveData);

        if (viewModelDeviceLiveData != null) {
          // read selectionViewModel.deviceLiveData.getValue()
          viewModelDeviceLiveDataDevices1 = viewModelDeviceLiveData.getValue();
        }

        // With no state value, devices stays null and loading and deviceSelected stay false.
        if (viewModelDeviceLiveDataDevices1 != null) {
          // read selectionViewModel.deviceLiveData.getValue().devices
          viewModelDeviceLiveDataDevices = viewModelDeviceLiveDataDevices1.devices;
          // read selectionViewModel.deviceLiveData.getValue().loading
          viewModelDeviceLiveDataLoading = viewModelDeviceLiveDataDevices1.loading;
          // read selectionViewModel.deviceLiveData.getValue().deviceSelected
          viewModelDeviceLiveDataDeviceSelected = viewModelDeviceLiveDataDevices1.deviceSelected;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read selectionViewModel.singleAction
          selectionViewModelSingleAction = viewModel.singleAction;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdapters.setClickAction(this.selectButton, selectionViewModelSingleAction);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The select view's visibility follows the loading flag.
        ViewBindingAdapters.setVisible(this.selectView, viewModelDeviceLiveDataLoading);
        // A null view model, LiveData or state leaves the devices list null and shows no devices.
        this.selectView.setDevices(viewModelDeviceLiveDataDevices == null ? new Device[0] : viewModelDeviceLiveDataDevices.toArray(new Device[viewModelDeviceLiveDataDevices.size()]));
        // Selection is set on every pass through this branch: a false deviceSelected calls
        // hideSelection().
        if (viewModelDeviceLiveDataDeviceSelected) {
            this.selectView.showSelection();
        } else {
            this.selectView.hideSelection();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Set only on the first pass; mCallback1 wraps this binding as its DeviceClickCallback.
        this.selectView.setOnDeviceClickListener(mCallback1);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 17, the view model, is accepted; other ids return false.
        if (17 == variableId) {
            setSelectDeviceViewModel((OperationViewModel) variable);
            return true;
        }
        return false;
    }
}
