/*
 * Binds one tyre-pressure sensor row. Each setter stores its variable, sets its own dirty bit and
 * requests a rebind. executeBindings then refreshes only the outputs whose inputs changed. It
 * writes just three things: the name text from the sensor index, the id text from the sensor info,
 * and the root's click listener from the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velveria.carista.R;
import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.library.model.TpmsInfo;
import com.velveria.carista.library.model.TpmsSensorInfo;

import app.vehicle.ViewBindingAdapters;

/**
 * Data binding implementation of {@link TpmsBaseBinding} (tpms_sensor): one tire's sensor. The name
 * reads "Tire N" for the zero-based sensor index N - 1 (as TpmsEventHandler titles it), and the id
 * is the sensor's id; a tap on the row opens the sensor's id editor.
 */
public final class TpmsSensorBinding extends TpmsBaseBinding {

    /**
     * Bits: 0x1 is tpmsInfo, 0x2 sensorInfo, 0x4 sensorIndex, 0x8 viewModel and 0x10 a full
     * invalidation. invalidateAll's 0x10 is in every mask below, so the first pass runs all three
     * updates.
     */
    public long mDirtyFlags = -1L;

    public TpmsSensorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private TpmsSensorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.idText.setTag(null);
        this.pressureText.setTag(null);
        this.temperatureText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model can be set by variable id; the other variables need their typed
        // setters.
        if (17 == variableId) {
            setViewModel((TpmsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTpmsInfo(TpmsInfo tpmsInfo) {
        this.tpmsInfo = tpmsInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSensorInfo(TpmsSensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSensorIndex(int sensorIndex) {
        this.sensorIndex = sensorIndex;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(TpmsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Only the view model setter notifies property observers; the other setters just request a
        // rebind.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x14 means sensorIndex changed or the binding was invalidated. For sensorIndex 0 the
        // format argument is 1, so tpms_tire is filled with 1.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.setText(nameText, nameText.getResources().getString(R.string.tpms_tire, sensorIndex + 1));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null sensorInfo hands null to the adapter instead of failing on .id.
            ViewBindingAdapters.setText(idText, sensorInfo != null ? sensorInfo.id : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The lambda reads viewModel and sensorIndex when the row is tapped, not when the
            // listener is set, so a tap uses the latest values.
            getRoot().setOnClickListener(view -> viewModel.sensorClickHandler.run(sensorIndex));
        }
    }
}
