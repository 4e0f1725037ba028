/*
 * Connects the collect button of a debug info screen to CollectDebugInfoViewModel.onCollectClick.
 * Setting the view model marks bit 0x1 and invalidateAll marks 0x2. Either bit makes
 * executeBindings read the action and hand it to ViewBindingAdapters.setClickListener. No LiveData
 * is observed, so the button changes only when the view model is set again or everything is
 * invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.vehicle.ClickAction;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.CollectDebugInfoViewModel;
import com.velveria.carista.R;

import app.vehicle.ViewBindingAdapters;

/**
    * Data binding implementation of {@link CollectDebugInfoBaseBinding}.
*/
public final class CollectDebugInfoBinding extends CollectDebugInfoBaseBinding {

    public CollectDebugInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the collect button. Both are found by
        // tag, so no ID table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CollectDebugInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.collectButton = (MaterialButton) bindings[1];
        this.collectButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 so the next pass reapplies the click action even if no view model has
            // been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the layout observes no fields, so nothing outside setViewModel or
        // invalidateAll triggers a rebind.
        return false;
    }

    @Override
    public final void setViewModel(CollectDebugInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickAction slViewModelOnCollectClick = null;
        CollectDebugInfoViewModel viewModel = this.viewModel;

        // 0x3 covers both bits. With a null view model the action stays null, and that null is
        // passed on to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onCollectClick
                    slViewModelOnCollectClick = viewModel.onCollectClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setClickListener(this.collectButton, slViewModelOnCollectClick);
        }
    }
    public final MaterialButton collectButton;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable this layout declares; any other id returns false, so the caller
        // knows it was not handled.
        if (17 == variableId) {
            setViewModel((CollectDebugInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
