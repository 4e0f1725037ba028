/*
 * Binds an upsell card from resource ids held in the view model's state LiveData: the icon, the
 * message text, the texts of two buttons and the secondary button's visibility. A state change or
 * a new view model raises a dirty bit and schedules a rebind. executeBindings reads the flags
 * once, clears them and rewrites every state-driven view. Button clicks go through two
 * ClickListener instances, created once and attached on the first bind, which call onClick with a
 * source id that selects the view model command to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import app.vehicle.ViewBindingAdapters;

import com.velveria.carista.R;
import com.velveria.carista.UpsellAdapterViewModel;

public final class UpsellBinding extends UpsellAdapterBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: view model state changed, bit 1: view model set, bit 2: initial bind
    public long mDirtyFlags = -1L;
    public final ClickListener primaryClickHandler;
    public final ClickListener secondaryClickHandler;

    static {
        // Maps the scroll view by id to slot 5, while slots 0 to 4 hold the tagged views.
        viewIds.put(R.id.scroll_view, 5);
    }

    public UpsellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private UpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root layout, 1 icon, 2 text, 3 secondary button, 4 button, 5 scroll
        // view.
        super(bindingComponent, root, (ImageView) bindings[1], (Button) bindings[4], (ScrollView) bindings[5],
                (Button) bindings[3], (TextView) bindings[2]);
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.secondaryButton.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each handler carries its source id, 1 or 2, which onClick uses to choose the command.
        primaryClickHandler = new ClickListener(this, 1);
        secondaryClickHandler = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but both the 0x7 mask and the 0x4 check include it, so the first
            // bind sets texts, images and click listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(UpsellAdapterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 makes the next bind re-read the state from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the state LiveData registered during the bind, is observed.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelState = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UpsellAdapterViewModel viewModel = this.viewModel;
        int iconRes = 0;
        // Any of bits 0 to 2 means the state must be re-read. For example, flags of 2 after
        // setViewModel give stateFlags 2, while the 0x4 listener step is skipped.
        long stateFlags = dirtyFlags & 0x7L;
        int textRes;
        int secondaryButtonTextRes;
        boolean secondaryButtonVisible;
        int buttonTextRes;
        UpsellAdapterViewModel.State state = null;

        if (stateFlags != 0L) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.state;
            } else {
                viewModelState = null;
            }
            // Moves the slot 0 observer onto the current view model's LiveData, or removes it when
            // there is no view model.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                state = (UpsellAdapterViewModel.State) viewModelState.getValue();
            }
        }
        // With no state, every resource id falls back to 0 and the secondary button is hidden.
        if (state != null) {
            buttonTextRes = state.buttonTextRes;
            iconRes = state.iconRes;
            textRes = state.textRes;
            secondaryButtonTextRes = state.secondaryButtonTextRes;
            secondaryButtonVisible = state.secondaryButtonVisible;
        } else {
            buttonTextRes = 0;
            secondaryButtonVisible = false;
            textRes = 0;
            secondaryButtonTextRes = 0;
        }
        // All five view properties are rewritten together, so a bind never leaves a mix of old and
        // new state.
        if (stateFlags != 0L) {
            this.icon.setImageResource(iconRes);
            this.button.setText(buttonTextRes);
            this.secondaryButton.setText(secondaryButtonTextRes);
            ViewBindingAdapters.setVisible(this.secondaryButton, secondaryButtonVisible);
            this.textView.setText(textRes);
        }
        // Listeners are set only on the initial bind, because the handlers are final and onClick
        // reads the current view model at click time, so a new view model needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.button.setOnClickListener(this.secondaryClickHandler);
            this.secondaryButton.setOnClickListener(this.primaryClickHandler);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Source id 1 runs the secondary command with a null context, and id 2 runs the primary
        // command with the root view's context. Both look up the command at click time and skip it
        // when the view model or the command is null.
        switch(sourceId) {
    case 1: {
        UpsellAdapterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            app.vehicle.GuardedCommand onSecondaryButtonClicked = viewModel.onSecondaryButtonClicked;
            if (onSecondaryButtonClicked != null) {
                onSecondaryButtonClicked.run(null);
            }
        }
        break;
    }
    case 2: {
        UpsellAdapterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            app.vehicle.GuardedCommand onPrimaryButtonClicked = viewModel.onPrimaryButtonClicked;
            if (onPrimaryButtonClicked != null) {
                onPrimaryButtonClicked.run(getRoot().getContext());
            }
        }
        break;
    }
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 17 is the view model, and any other id is rejected with false.
        if (17 == variableId) {
            setViewModel((UpsellAdapterViewModel) variable);
            return true;
        }
        return false;
    }
}
