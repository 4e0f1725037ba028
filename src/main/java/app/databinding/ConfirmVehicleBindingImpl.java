package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ConfirmVehicleViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.DetailedCarInfoCell;

/**
 * Binding for vehicle confirmation. Flag bits: 0x1 view model reference, 0x2 full invalidation.
 * Click source ids: 1 for the primary button, 2 for the secondary.
 */
public final class ConfirmVehicleBindingImpl extends ConfirmVehicleBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The car info cell is found by id into slot 3, while the buttons in slots 1 and 2 come
        // from the layout's bound views.
        sparseIntArray.put(R.id.car_info_cell, 3);
    }

    public long dirtyFlags = -1L;

    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;

    public ConfirmVehicleBindingImpl(DataBindingComponent component, View view) {
        this(component, view,
                mapBindings(component, view, 4, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    private ConfirmVehicleBindingImpl(DataBindingComponent component,
                                      View view, Object[] boundViews) {
        super(component, view,
                (DetailedCarInfoCell)boundViews[3], // car_info_cell
                (MaterialButton)boundViews[1], // primaryButton
                (MaterialButton)boundViews[2]); // secondaryButton

        // Clear the tags of the bound views
        ((LinearLayoutCompat)(boundViews[0])).setTag(null); // rootLayout
        this.primaryButton.setTag(null); // primaryButton
        this.secondaryButton.setTag(null); // secondaryButton
        view.setTag(R.id.dataBinding, this);

        // Set up click listeners
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);

        invalidateAll();
    }

    /** Invalidate all of live data fields. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x2 remains after this, which executeBindings() uses to attach the click
            // listeners once.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { // Some data that we observe entered dirty state.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ConfirmVehicleViewModel viewModel) {
        this.viewModel = viewModel;
        // Notify binding about field changes.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /** Process live data changes. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every live data change is reported as unhandled.
        return false;
    }

    /** Actually get data from the view model, and set it to the view. */
    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Save and clear the state, for they'll be immediately synchronized with the view
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A view model change (0x1) alone does nothing here; the view model is read at click time
        // instead.
        if ((dirtyFlags & 0x2L) != 0L) { // First binding after invalidating everything
            // Have to add the reaction for the click
            this.primaryButton.setOnClickListener(this.firstClickListener);
            this.secondaryButton.setOnClickListener(this.secondClickListener);
        }
    }

    /** View pass all events here. */
    @Override
    public final void onClick(int sourceId) {
        // The primary button confirms with false and the secondary with true; swapping the source
        // ids would swap the two actions.
        if (sourceId == 1) {
            ConfirmVehicleViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.confirm(false); // Let's inform the view model
            }
        }
        if (sourceId == 2) {
            ConfirmVehicleViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.confirm(true); // Let's inform the view model
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((ConfirmVehicleViewModel) variable);
            return true;
        }
        return false;
    }
}
