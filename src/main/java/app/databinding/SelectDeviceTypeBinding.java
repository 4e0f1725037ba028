/*
 * The constructor maps 17 slots, passes slot 0 to the superclass as the device-type view, and
 * calls invalidateAll so the first pass applies the state. Setting the hardware state marks bit 1
 * and invalidateAll marks bit 2. executeBindings then reads the state's enabled flag and uses that
 * single value for both the enabled state and the visibility. Nothing inside the state object is
 * observed, so a change to it shows only after the state is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.SelectDeviceTypeView;

import app.vehicle.ViewBindingAdapters;

/**
 * Binds a single SelectDeviceTypeView and toggles its enabled state and visibility from the hardware state.
 */
public final class SelectDeviceTypeBinding extends DeviceTypeSelectorBinding {
    /**
     * Slots 1 to 16 are child views looked up by id; the root device-type view in slot 0 is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.adapter_container, 3);
        sViewsWithIds.put(R.id.tv_item_name, 4);
        sViewsWithIds.put(R.id.tv_adapter_description, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.iv_adapter, 7);
        sViewsWithIds.put(R.id.device_type_carista_obd, 8);
        sViewsWithIds.put(R.id.device_type_racechip, 9);
        sViewsWithIds.put(R.id.device_type_obdlink_mx, 10);
        sViewsWithIds.put(R.id.device_type_obdlink_mx_plus, 11);
        sViewsWithIds.put(R.id.device_type_obdlink_cx, 12);
        sViewsWithIds.put(R.id.device_type_vlinker_mc_plus, 13);
        sViewsWithIds.put(R.id.device_type_kiwi3, 14);
        sViewsWithIds.put(R.id.device_type_generic_bt, 15);
        sViewsWithIds.put(R.id.device_type_none, 16);
    }

    public SelectDeviceTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private SelectDeviceTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SelectDeviceTypeView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.deviceTypeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OperationViewModel.HardwareState viewModel = this.viewModel;
        // A null hardware state leaves the view disabled and hidden.
        boolean isHardwareEnabled = false;
        // Mask 3 covers both the view-model bit and the invalidate bit.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                isHardwareEnabled = viewModel.enabled;
            }
        }
        // Both adapters get the same value, so enabling and showing the view are driven together.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapters.setEnabledState(this.deviceTypeView, isHardwareEnabled);
            // Shown only while the user is to choose, not behind the adapter list or the screen's content.
            ViewBindingAdapters.setVisible(this.deviceTypeView, isHardwareEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The hardware state is not observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void setViewModel(OperationViewModel.HardwareState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 11 is this binding's variable id, matched again in setVariable.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted; a variable of another type under that id fails the cast with
        // ClassCastException.
        if (11 == variableId) {
            setViewModel((OperationViewModel.HardwareState) variable);
            return true;
        }
        return false;
    }
}
