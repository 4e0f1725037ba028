/*
 * Binds a two-line header to a view model's content LiveData, showing the vehicle's VIN in the
 * first text and its formatted voltage in the second. Setting the view model marks bit 2, a
 * LiveData change reported through onFieldChange marks bit 1, and invalidateAll marks bit 4.
 * executeBindings acts when any of the three is set. On each pass it re-registers the LiveData
 * from the current view model, so later values trigger a rebind, and then reads the current value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.velveria.carista.MainViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.operation.Operation;

import app.vehicle.ViewBindingAdapters;

import java.text.NumberFormat;
import java.util.Locale;

public final class MainViewBinding extends MainTextBinding {
    /**
     * Slots 3 to 5 are views looked up by id; slots 1 and 2 become firstText and secondText, and
     * slot 0 is the root linear layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.app_logo, 3);
        sViewsWithIds.put(R.id.vin_view, 4);
        sViewsWithIds.put(R.id.voltage_view, 5);
    }

    public MainViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MainViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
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
        OperationViewModel viewModel = this.viewModel;
        String carVin = null;
        String cancelableManualVoltageV;
        // Mask 7 covers all three dirty bits, so any of the three triggers a rebind.
        if ((dirtyFlags & 7) != 0) {
            LiveData contentLiveData = null;
            if (viewModel != null) {
                contentLiveData = viewModel.contentLiveData;
            }
            // Registering under local field 0 routes later changes of this LiveData to
            // onFieldChange.
            updateLiveDataRegistration(0, contentLiveData);
            MainViewModel.MainViewState viewState = contentLiveData != null ? (MainViewModel.MainViewState) contentLiveData.getValue() : null;
            Operation.RichState carState = null;
            if (viewState != null) {
                Float f = viewState.state.general.voltage;
                // Formats with the default locale and appends V, so 12.5 gives "12.5V" under an
                // English locale and "12,5V" under a German one; a null voltage gives null text.
                cancelableManualVoltageV = f != null ? NumberFormat.getInstance(Locale.getDefault()).format(f) + "V" : null;
                carState = viewState.state;
            } else {
                cancelableManualVoltageV = null;
            }
            Operation.RichState.General carGeneral = null;
            if (carState != null) {
                carGeneral = carState.general;
            }
            // Any missing link in the chain from view state to general info leaves the VIN null.
            if (carGeneral != null) {
                carVin = carGeneral.vin;
            }
        } else {
            cancelableManualVoltageV = null;
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapters.setText(this.firstText, carVin);
            ViewBindingAdapters.setText(this.secondText, cancelableManualVoltageV);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // local field 0 is the observed content LiveData
        if (localFieldId != 0) {
            return false;
        }
        // Only field id 0 sets bit 1; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 17 is the view-model variable id, also checked in setVariable.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
