/*
 * Drives a full-scan screen from FullScanViewModel through four views: a status text, a spinner
 * icon whose opacity reflects whether the scan can be cancelled, a loader view shown while the
 * scan's general state is 5, and a cancel button. The state LiveData is observed as local field 0
 * (bit 0x1) and the status LiveData as local field 1 (bit 0x2); setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings reads only the sources whose bits are set and applies
 * each view group under its own mask. Spinner clicks go through mCallback1 into onClick, which
 * looks up the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import app.vehicle.ClickAction;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.FullScanViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.ui.CaristaEcuLoaderView;

import callback.ClickListener;
import app.vehicle.ConsumableValue;
import app.vehicle.ViewBindingAdapters;

/**
    * Data binding implementation of {@link FullScanBaseBinding}.
*/
public final class FullScanBinding extends FullScanBaseBinding implements ClickListener.ClickCallback {

    public FullScanBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root LinearLayout, 1 the spinner icon, 2 the status text, 3 the
        // loader view, 4 the cancel button, and 5 the title, the one view found by ID through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FullScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (AppCompatImageView) bindings[1]);
        this.statusText.setTag(null);
        this.spinnerIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.loaderView = (CaristaEcuLoaderView) bindings[3];
        this.loaderView.setTag(null);
        this.cancelButton = (MaterialButton) bindings[4];
        this.cancelButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The click callback is created before invalidateAll, because the first binding pass
        // attaches it to the spinner icon.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        // Local field 0 is state and 1 is status, matching the registration ids in
        // executeBindings; only field id 0 sets a bit and asks for a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // viewModel.status changed
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        // viewModel.state changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(FullScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        FullScanViewModel viewModel = this.viewModel;
        LiveData viewModelStatus;
        ClickAction slViewModelOnCancelClick;
        int loaderVisibility;
        float spinnerAlpha;
        boolean isLoading;

        if ((dirtyFlags & 0xfL) != 0) {
            // The cancel action is read only when the view model was set or everything was
            // invalidated (0xc). On a pure LiveData change it stays null but is not applied,
            // because the cancel button is updated under the same mask.
            slViewModelOnCancelClick = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.onCancelButtonClick : null;

            // 0xd is state changed, a new view model, or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModeloState = null;
                if (viewModel != null) {
                    // read viewModel::state
                    viewModeloState = viewModel.state;
                }
                // Registering null drops the observer on a previous view model's state.
                updateLiveDataRegistration(0, viewModeloState);

                FullScanViewModel.ViewState oState = null;
                if (viewModeloState != null) {
                    // read viewModel::state.getValue()
                    oState = (FullScanViewModel.ViewState) viewModeloState.getValue();
                }

                boolean isCancellable;
                Operation.RichState oStateState;
                if (oState != null) {
                    isCancellable = oState.isCancellable;
                    oStateState = oState.state;
                } else {
                    isCancellable = false;
                    oStateState = null;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isCancellable ? 0x80L : 0x40L;
                }
                // Example: isCancellable true gives alpha 1.0, while false or a null state value
                // gives 0.5.
                spinnerAlpha = isCancellable ? 1.0f : 0.5f;

                // read viewModel::state.getValue().state.general
                Operation.RichState.General oStateGeneral = oStateState != null ? oStateState.general : null;
                // A null state, RichState or General counts as 0, so the loader is shown only when
                // a General state equal to 5 is present; any other value hides it with GONE.
                isLoading = (oStateGeneral != null ? oStateGeneral.state : 0) == 5;
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isLoading ? 0x20L : 0x10L;
                }
                loaderVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                // These defaults only satisfy definite assignment. The views they would feed are
                // updated under 0xd, which is clear whenever this branch runs; the same holds for
                // the outer else.
                loaderVisibility = 0;
                spinnerAlpha = 0.0f;
                isLoading = false;
            }
            // 0xe is status changed, a new view model, or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel::status
                    viewModelStatus = viewModel.status;
                }
                updateLiveDataRegistration(1, viewModelStatus);
            } else {
                viewModelStatus = null;
            }
        } else {
            loaderVisibility = 0;
            isLoading = false;
            slViewModelOnCancelClick = null;
            spinnerAlpha = 0.0f;
            viewModelStatus = null;
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a status-only change sets 0x2. Since 0x2 & 0xd is 0, the state branch and
            // loader updates are skipped, and 0x2 & 0xe reaches this block.
            TextView statusText = this.statusText;
            // The text is set only when status holds a value. That value is a ConsumableValue
            // whose value field is shown as a CharSequence; with no value the previous text stays.
            if (viewModelStatus != null && viewModelStatus.getValue() != null) {
                statusText.setText((CharSequence) ((ConsumableValue) viewModelStatus.getValue()).value);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                this.spinnerIcon.setAlpha(spinnerAlpha);
            }
            this.loaderView.setVisibility(loaderVisibility);
            this.loaderView.setLoading(isLoading);
        }
        // Only a full invalidation attaches the spinner listener. It needs no view model, because
        // onClick reads this.viewModel when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.spinnerIcon.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setClickListener(this.cancelButton, slViewModelOnCancelClick);
        }
    }
    // callback impls
    @Override
    public final void onClick(final int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        final FullScanViewModel viewModel = this.viewModel;
        // The callback argument is ignored. With no view model or no onSpinnerClick action the
        // click does nothing; otherwise the action is run as a GuardedCommand with a null
        // argument.
        boolean viewModelNull = false;
        // viewModel != null
        viewModelNull = (viewModel) != (null);


        if (viewModelNull) {
            // viewModel::onSpinnerClick
            final ClickAction viewModelOnSpinnerClick = viewModel.onSpinnerClick;
            final boolean viewModelOnSpinnerClickNull = (viewModelOnSpinnerClick) != (null);
            if (viewModelOnSpinnerClickNull) {


                ((app.vehicle.GuardedCommand) viewModelOnSpinnerClick).run(null);
            }
        }
    }
    public final CaristaEcuLoaderView loaderView;
    public final MaterialButton cancelButton;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velveria.carista.R.id.title, 5);
    }
    // listeners
    public final ClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.state.getValue().state.general.state == 5 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.state.getValue().state.general.state == 5 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.state.getValue().isCancellable ? 1f : 0.5f
        flag 7 (0x80L): viewModel.state.getValue().isCancellable ? 1f : 0.5f
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable id handled; it routes to setViewModel, which marks 0x4 and
        // requests a rebind.
        if (17 == variableId) {
            setViewModel((FullScanViewModel) variable);
            return true;
        }
        return false;
    }
}
