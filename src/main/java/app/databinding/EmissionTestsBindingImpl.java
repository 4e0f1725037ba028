/*
 * Binds the emission tests screen. The list view shows the given adapter, and a submit button
 * takes its enabled state from the view model's buttonState LiveData and its action from
 * submitAction. In dirtyFlags, bit 0 marks a buttonState change, bit 1 the adapter, bit 2 the view
 * model and bit 3 a full rebind. Setters and onFieldChange set bits and request a rebind, and
 * executeBindings clears them and applies only the affected views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.EmissionTestsViewModel;
import com.velveria.carista.R;
import app.vehicle.ViewBindingAdapters;

public final class EmissionTestsBindingImpl extends EmissionTestsBindingBase
{
    
    /**
     * Read and written under this object's lock; the constructor's -1 is replaced by
     * invalidateAll's 8.
     */
    public long dirtyFlags;
    public final MaterialButton submitButton;
    
    public EmissionTestsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Maps the layout's views once and hands them to the constructor below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private EmissionTestsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Three slots and no id map: slot 0 is the root, 1 the list view and 2 the submit button.
        super(dataBindingComponent, view, (ListView)bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.submitButton = (MaterialButton)bindings[2];
        this.submitButton.setTag((Object)null);
        this.listView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ListAdapter adapter = this.adapter;
        final EmissionTestsViewModel viewModel = this.viewModel;
        // Masks: 0xA is bits 1 and 3 (adapter), 0xD bits 0, 2 and 3 (button state), 0xC bits 2 and
        // 3 (submit action). Example: a buttonState change leaves flags at 1, so only setEnabled
        // runs, and both the adapter and bindAction are skipped.
        final long adapterFlags = 0xAL & dirtyFlags;
        boolean enabled = false;
        app.vehicle.GuardedCommand submitAction = null;
        if ((0xDL & dirtyFlags) != 0x0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.buttonState;
            }
            else {
                liveData = null;
            }
            // Observes the button state as local field 0; onFieldChange turns its changes into
            // bit 0.
            this.updateLiveDataRegistration(0, liveData);
            EmissionTestsViewModel.ButtonState buttonState;
            if (liveData != null) {
                buttonState = (EmissionTestsViewModel.ButtonState)liveData.getValue();
            }
            else {
                buttonState = null;
            }
            // A null view model, an unset LiveData or a null state all leave enabled false, so the
            // button is disabled.
            if (buttonState != null) {
                enabled = buttonState.enabled;
            }
            // The action is only re-read when the view model changed or on a full rebind; 0xC lies
            // inside 0xD, so this nested check is reached whenever it applies.
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                submitAction = viewModel.submitAction;
            }
        }
        if ((0xDL & dirtyFlags) != 0x0L) {
            this.submitButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // With no view model this passes a null action to bindAction.
            ViewBindingAdapters.bindAction(this.submitButton, submitAction);
        }
        if (adapterFlags != 0x0L) {
            this.listView.setAdapter(adapter);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 3, and every mask in executeBindings includes it.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        // Only local field 0 with fieldId 0 marks work; true tells the base class to schedule a
        // rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void setAdapter(final EmissionTestsActivity.TestStatus adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 1 reaches only the setAdapter call in executeBindings; 1 is also the id
            // setVariable accepts for the adapter.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public final void setViewModel(final EmissionTestsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setAdapter((EmissionTestsActivity.TestStatus) variable);
            return true;
        }
        if (17 == variableId) {
            setViewModel((EmissionTestsViewModel) variable);
            return true;
        }
        return false;
    }
}
