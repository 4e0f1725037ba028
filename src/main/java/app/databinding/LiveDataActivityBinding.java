/*
 * Binds a LiveDataViewModel to a list screen. The view model's state, overviewTitle and
 * isErrorState LiveData feed the RecyclerView's adapter, the title view and the visibility of the
 * list and both buttons, while its two tint commands style the buttons. Observers and setViewModel
 * only OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates just the views whose inputs changed. The error state is read
 * only in passes where the list turns out visible, because the secondary button is hidden whenever
 * the list is.
 */
package app.databinding;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicle.ViewBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.LiveDataActivity;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.operation.ReadLiveDataOperation;
import com.velveria.carista.ui.CaristaTitleView;

public final class LiveDataActivityBinding extends ListScreenBinding {
    // Bits: 1 state, 2 overview title, 4 error state, 8 view model, 16 full rebind,
    // 32/64 list hidden/visible
    public long dirtyFlags = -1L;

    public LiveDataActivityBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns the 5 tagged views by slot: 0 the root LinearLayout, 1 the title, 2
        // the list, 3 the primary button, 4 the secondary button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private LiveDataActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RecyclerView) bindings[2], (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (CaristaTitleView) bindings[1]);
        // Clears the tags mapBindings used to find these views, then stores the binding under
        // R.id.dataBinding on the root view.
        this.list.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // dirtyFlags starts at -1 (all bits), and this call replaces it with bit 16 alone, which
        // every mask in executeBindings includes, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a bit set by an observer after this
            // point survives for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveDataViewModel liveDataViewModel = this.mViewModel;
        boolean listVisible;
        Pair[] viewModelStateList;
        String viewModelOverviewTitle;
        app.vehicle.GuardedCommand viewModelSecondaryTint;
        app.vehicle.GuardedCommand viewModelPrimaryTint;
        // 31 covers the five input bits; when none is set, nothing is read from the view model and
        // every local stays null or false.
        if ((j & 31) != 0) {
            // 29 is state, error state, view model and full rebind. The error-state bit is
            // included because a change there must recompute listVisible, which gates the
            // secondary button.
            long stateDirty = j & 29;
            if (stateDirty != 0) {
                LiveData stateLiveData = liveDataViewModel != null ? liveDataViewModel.state : null;
                // Registering at local id 0 makes later changes to this LiveData arrive at
                // onFieldChange with i equal to 0.
                updateLiveDataRegistration(0, stateLiveData);
                LiveDataViewModel.State state = stateLiveData != null ? (LiveDataViewModel.State) stateLiveData.getValue() : null;
                // The list stays visible unless the state holds no settings at all
                listVisible = !(state != null && state.richState.settingsAndValues.length == 0);
                if (stateDirty != 0) {
                    // The outcome goes into the local snapshot only, never into dirtyFlags: bit 64
                    // for visible, 32 for hidden. Example: a settingsAndValues of length 0 gives
                    // listVisible false and bit 32, so isErrorState is not read and the list, the
                    // primary button and the secondary button are all hidden.
                    j = listVisible ? j | 64 : j | 32;
                }
                if ((j & 25) != 0) {
                    LiveDataViewModel.Values richState = state != null ? state.richState : null;
                    // A null state or richState yields null items, so the adapter is handed null
                    // rather than an empty array.
                    viewModelStateList = richState != null ? richState.settingsAndValues : null;
                } else {
                    viewModelStateList = null;
                }
            } else {
                viewModelStateList = null;
                listVisible = false;
            }
            if ((j & 26) != 0) {
                LiveData overviewTitleLiveData = liveDataViewModel != null ? liveDataViewModel.overviewTitle : null;
                updateLiveDataRegistration(1, overviewTitleLiveData);
                viewModelOverviewTitle = overviewTitleLiveData != null ? (String) overviewTitleLiveData.getValue() : null;
            } else {
                viewModelOverviewTitle = null;
            }
            // The tints are plain fields rather than LiveData, so they change only with a new view
            // model or a full rebind.
            if ((j & 24) != 0 && liveDataViewModel != null) {
                viewModelSecondaryTint = liveDataViewModel.secondaryTint;
                viewModelPrimaryTint = liveDataViewModel.primaryTint;
            } else {
                viewModelSecondaryTint = null;
                viewModelPrimaryTint = null;
            }
        } else {
            viewModelStateList = null;
            listVisible = false;
            viewModelOverviewTitle = null;
            viewModelSecondaryTint = null;
            viewModelPrimaryTint = null;
        }
        boolean secondaryVisible;
        if ((j & 64) != 0) {
            LiveData errorStateLiveData = liveDataViewModel != null ? liveDataViewModel.isErrorState : null;
            updateLiveDataRegistration(2, errorStateLiveData);
            // safeUnbox turns a null Boolean into false, so a missing error value shows the
            // secondary button and true hides it.
            secondaryVisible = !ViewDataBinding.safeUnbox(errorStateLiveData != null ? (Boolean) errorStateLiveData.getValue() : null);
        } else {
            secondaryVisible = false;
        }
        long visibilityDirty = j & 29;
        // The secondary button is only shown together with the list
        if (visibilityDirty == 0 || !listVisible) {
            secondaryVisible = false;
        }
        if ((j & 25) != 0) {
            // The RecyclerView must already have a LiveDataAdapter attached before the first pass.
            // Otherwise the cast fails or a null adapter throws.
            LiveDataActivity.LiveDataAdapter adapter = (LiveDataActivity.LiveDataAdapter) this.list.getAdapter();
            // The array is assigned as is and the whole list is redrawn; no per-item change is
            // computed.
            adapter.items = viewModelStateList;
            adapter.notifyDataSetChanged();
            ViewBindingAdapters.setVisible(this.list, listVisible);
            ViewBindingAdapters.setVisible(this.primaryButton, listVisible);
        }
        if ((j & 16) != 0) {
            // The label is a fixed string resource, so it is set only on a full rebind.
            ViewBindingAdapters.setText(this.primaryButton, this.primaryButton.getResources().getString(R.string.check_codes));
        }
        if ((j & 24) != 0) {
            ViewBindingAdapters.setTint(this.primaryButton, viewModelPrimaryTint);
            ViewBindingAdapters.setTint(this.secondaryButton, viewModelSecondaryTint);
        }
        // Uses the same mask as the state read, so the value written combines this pass's
        // error-state result with listVisible.
        if (visibilityDirty != 0) {
            ViewBindingAdapters.setVisible(this.secondaryButton, secondaryVisible);
        }
        if ((j & 26) != 0) {
            this.title.setTitle(viewModelOverviewTitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any pending single bits are dropped, which is harmless
            // because bit 16 is in every mask.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local id given to updateLiveDataRegistration: 0 state, 1 overviewTitle, 2
        // isErrorState. Returning true tells the base class to request a rebind.
        switch (i) {
            case 0:
                return onChangeState(obj, i2);
            case 1:
                return onChangeOverviewTitle(obj, i2);
            case 2:
                return onChangeErrorState(obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeState(Object stateLiveData, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; any other id is ignored and reported
        // as no change, and the two handlers below work the same way.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeOverviewTitle(Object overviewTitleLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeErrorState(Object isErrorStateLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setViewModel(LiveDataViewModel liveDataViewModel) {
        this.mViewModel = liveDataViewModel;
        synchronized (this) {
            // Bit 8 is in every view-model mask, so all three LiveData are re-read and
            // re-registered against the new instance.
            this.dirtyFlags |= 8;
        }
        // 17 is the same variable id that setVariable accepts.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((LiveDataViewModel) variable);
            return true;
        }
        return false;
    }
}
