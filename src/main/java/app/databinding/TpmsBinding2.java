/*
 * Binds the Tpms screen to a TpmsViewModel. A rich-state LiveData in slot 0 and a connection-state
 * LiveData in slot 1 decide the icon's opacity, the action button's visibility and icon, and the
 * TpmsInfo handed to the device list's adapter. Changes set dirty bits 0x1 and 0x2, a new view
 * model sets 0x4 and a full rebind sets 0x8. executeBindings derives every view value from those
 * bits in one pass. Taps on the icon run the view model's iconCommand, while the action button
 * gets actionCommand through ViewBindingAdapters.setCommand.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import callback.ClickListener;
import billing.OperationState;
import app.vehicle.ViewBindingAdapters;
import com.velveria.carista.TpmsActivity;
import com.velveria.carista.TpmsViewModel;
import com.velveria.carista.library.model.TpmsInfo;
import com.velveria.carista.library.operation.ReadTpmsInfoOperation;

public final class TpmsBinding2 extends TpmsBinding
        implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_view carries an id but no expression and takes slot 4; slots 0 to 3 are the root
        // LinearLayout, icon, device list and action button.
        sViewsWithIds.put(com.velveria.carista.R.id.title_view, 4);
    }

    public final ClickListener mCallback5;

    /**
     * Bit 0x1 marks a rich-state change, 0x2 a connection-state change, 0x4 a new view model and
     * 0x8 a full rebind. The constructor's invalidateAll replaces the -1 start value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public TpmsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TpmsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppCompatImageView) bindings[1]), ((MaterialButton) bindings[3]), ((RecyclerView) bindings[2]));
        this.iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.deviceList.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        this.mCallback5 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TpmsViewModel viewModel = this.viewModel;
        float iconViewAlpha = 0.0F;
        TpmsInfo tpms;
        int actionButtonVisibility;
        Drawable actionButtonIcon;
        app.vehicle.GuardedCommand viewModelActionCommand;
        if ((0xfL & dirtyFlags) != 0) {
            // Mask 0xd is rich state, view model and full rebind. Only these passes recompute the
            // icon alpha, button visibility and adapter data. The values are applied under the
            // same mask, so the defaults in the else branches never reach a view.
            long richStateFlags = dirtyFlags & 0xdL;
            if (richStateFlags != 0) {
                LiveData<TpmsViewModel.RichTpmsState> viewModelRichState;
                if (viewModel != null) {
                    // read viewModel.richState
                    viewModelRichState = viewModel.richState;
                } else {
                    viewModelRichState = null;
                }
                this.updateLiveDataRegistration(0, viewModelRichState);
                TpmsViewModel.RichTpmsState viewModelRichStateGetValue;
                if (viewModelRichState != null) {
                    viewModelRichStateGetValue = viewModelRichState.getValue();
                } else {
                    viewModelRichStateGetValue = null;
                }
                boolean enabled;
                ReadTpmsInfoOperation.RichState operationState;
                // A null LiveData or null value leaves enabled false and operationState null. For
                // an empty view model the result is alpha 0.5, tpms null, id learning unsupported,
                // the action button GONE and null handed to the adapter.
                if (viewModelRichStateGetValue != null) {
                    enabled = viewModelRichStateGetValue.enabled;
                    operationState = viewModelRichStateGetValue.state;
                } else {
                    operationState = null;
                    enabled = false;
                }
                if (richStateFlags != 0) {
                    dirtyFlags |= enabled ? 0x80L : 0x40L;
                }
                // a disabled state dims the icon
                iconViewAlpha = enabled ? 1.0F : 0.5F;
                if (operationState != null) {
                    tpms = operationState.tpms;
                } else {
                    tpms = null;
                }
                boolean idLearnSupported;
                if (tpms != null) {
                    idLearnSupported = tpms.idLearnSupported;
                } else {
                    idLearnSupported = false;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= idLearnSupported ? 0x20L : 0x10L;
                }
                if (!idLearnSupported) {
                    actionButtonVisibility = View.GONE;
                } else {
                    actionButtonVisibility = View.VISIBLE;
                }
            } else {
                tpms = null;
                actionButtonVisibility = 0;
            }
            // Mask 0xe is connection state, view model and full rebind; only then is the action
            // button's icon recomputed.
            long connectionStateFlags = dirtyFlags & 0xeL;
            if (connectionStateFlags != 0) {
                LiveData<OperationState.ConnectionState> viewModelConnectionState;
                if (viewModel != null) {
                    // read viewModel.connectionState
                    viewModelConnectionState = viewModel.getConnectionState();
                } else {
                    viewModelConnectionState = null;
                }
                this.updateLiveDataRegistration(1, viewModelConnectionState);
                OperationState.ConnectionState connectionState;
                if (viewModelConnectionState != null) {
                    connectionState = viewModelConnectionState.getValue();
                } else {
                    connectionState = null;
                }
                boolean unlocked;
                // A missing connection state counts as locked, so the lock drawable shows until a
                // state with unlocked set to true arrives.
                if (connectionState != null) {
                    unlocked = connectionState.unlocked;
                } else {
                    unlocked = false;
                }
                if (connectionStateFlags != 0) {
                    dirtyFlags |= unlocked ? 0x200L : 0x100L;
                }
                // a locked state shows the lock icon on the action button
                if (!unlocked) {
                    actionButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), com.velveria.carista.R.drawable.lock);
                } else {
                    actionButtonIcon = null;
                }
            } else {
                actionButtonIcon = null;
            }
            // The action command is read only when the view model changes or on a full rebind
            // (mask 0xc), because it is a plain field and not an observed LiveData.
            viewModelActionCommand = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.actionCommand : null;
        } else {
            viewModelActionCommand = null;
            tpms = null;
            actionButtonVisibility = 0;
            actionButtonIcon = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(iconViewAlpha);
            }
            this.actionButton.setVisibility(actionButtonVisibility);
            RecyclerView deviceList = this.deviceList;
            // The device list must already hold a TpmsActivity.TpmsAdapter when this runs. The
            // binding writes tpms straight into the adapter and calls notifyDataSetChanged, so the
            // whole list is redrawn on each rich-state or view-model change.
            TpmsActivity.TpmsAdapter deviceListAdapter = (TpmsActivity.TpmsAdapter) deviceList.getAdapter();
            deviceListAdapter.tpms = tpms;
            deviceListAdapter.notifyDataSetChanged();
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.actionButton.setIcon(actionButtonIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setCommand receives null when no view model is set.
            ViewBindingAdapters.setCommand(this.actionButton, viewModelActionCommand);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every mask checked in executeBindings, so it alone rebuilds all
            // views and reattaches the icon listener.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 must match the rich-state registration and slot 1 the connection-state one; other
        // ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelRichState((LiveData<TpmsViewModel.RichTpmsState>) object, fieldId);
        case 1 :
            return onChangeViewModelConnectionState((LiveData<OperationState.ConnectionState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRichState(LiveData<TpmsViewModel.RichTpmsState> object, int fieldId) {
        // Field id 0 is a new value from the LiveData. The bit is set under the same lock
        // executeBindings uses, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConnectionState(LiveData<OperationState.ConnectionState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId) {
        TpmsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        // With no view model or no iconCommand, a tap is ignored; otherwise the command runs with
        // a null argument.
        if (viewModelJavaLangObjectNull) {
            app.vehicle.GuardedCommand iconCommand = viewModel.iconCommand;
            if (iconCommand != null) {
                iconCommand.run(null);
            }
        }
    }

    @Override
    public final void setViewModel(TpmsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xd, 0xe and 0xc, so a new view model re-registers both
            // LiveData sources and re-reads actionCommand.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((TpmsViewModel) variable);
            return true;
        }
        return false;
    }
}
