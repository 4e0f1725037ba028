/*
 * Binds the views of a trouble-code detail layout to its view model. Three LiveData values drive
 * the message text, the message visibility, and whether the icon or the action button is shown.
 * Three click listeners forward to the view model's actions. Two of those LiveData values are
 * mapped from the view model's result through Transformations.map and cached per view model in
 * updateMappedLiveData. LiveData callbacks and setViewModel set bits in mDirtyFlags, and
 * executeBindings snapshots them and refreshes only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import app.vehicle.ViewBindingAdapters;
import functions.IndexedFunction;
import app.continuations.FreezeFrameDataMapper;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.ui.TroubleCodeView;

public final class FreezeFrameDataBindingImpl extends FreezeFrameDataBinding implements ClickListener.ClickCallback {

    /**
     * Slots 5 to 9 are views located by resource id rather than by layout tag. Of these, only slot
     * 8 (the title label) and slot 9 (the list) are passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velveria.carista.R.id.screen_title_view, 5);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_explanation, 6);
        sViewsWithIds.put(com.velveria.carista.R.id.view_background, 7);
        sViewsWithIds.put(com.velveria.carista.R.id.dtc_message, 8);
        sViewsWithIds.put(com.velveria.carista.R.id.recycler_view, 9);
    }
    // listeners
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;

    public FreezeFrameDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 sizes the bindings array for indexes 0 to 9, the highest being the list entry in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FreezeFrameDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[4]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[9]
            , (TroubleCodeView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the lookup tags on the bound views, then tags the root with this binding so it
        // can be found from its view.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.troubleCodeView.setTag(null);
        this.messageText.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 2);
        // Each listener's id selects a case in onClick: mCallback1 (id 2) goes on troubleCodeView,
        // mCallback2 (id 3) on actionButton, and mCallback3 (id 1) on iconView. Renumbering one
        // means updating the switch as well.
        mCallback2 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 1);
        // Scheduled only after all three listeners exist, so the first bind never attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 alone falls in every section mask (0x19, 0x1a and 0x1c) and also triggers
                // the one-time listener setup, so a full refresh needs no other bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the mapped message LiveData, slot 1 the mapped visibility LiveData and slot 2
        // troubleCodesVisible, matching the slots passed to updateLiveDataRegistration. Returning
        // true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCom((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTroubleCodes((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(LiveData ViewModelMessage, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is in mask 0x19 only, so a message change refreshes just the message
                // text.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCom(LiveData ViewModelCom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTroubleCodes(LiveData ViewModelTroubleCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so that changes arriving during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FreezeFrameDataViewModel viewModel = mViewModel;
        boolean actionButtonVisible;
        int viewModelTroubleCodesValueIconVisibleInvisible;
        String viewModelMessageValue;
        boolean viewModelComMessageVisible;
        // Bit meanings: 0x1 message, 0x2 message visibility, 0x4 trouble codes, 0x8 view model
        // replaced, 0x10 full refresh. Each section tests its own bit plus 0x8 and 0x10: 0x19 for
        // the text, 0x1a for the visibility, 0x1c for the icon and button. For example, dirtyFlags
        // 0x4 gives 0x4 & 0x19 = 0 and 0x4 & 0x1c = 4, so only the trouble-code views change.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    LiveData viewModelMessage;
                    if (viewModel != null) {
                        // read viewModel.state mapped to the message text
                        updateMappedLiveData(viewModel);
                        viewModelMessage = mMappedMessage;
                    } else {
                        viewModelMessage = null;
                    }
                    // With a null view model this registers null, which drops the observation of a
                    // previous view model's mapped message.
                    updateLiveDataRegistration(0, viewModelMessage);
                    if (viewModelMessage != null) {
                        viewModelMessageValue = (String) viewModelMessage.getValue();
                    } else {
                        viewModelMessageValue = null;
                    }
                } else {
                    viewModelMessageValue = null;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData viewModelCom;
                    if (viewModel != null) {
                        // read viewModel.state mapped to the message visibility
                        updateMappedLiveData(viewModel);
                        viewModelCom = mMappedCom;
                    } else {
                        viewModelCom = null;
                    }
                    updateLiveDataRegistration(1, viewModelCom);
                    // A null view model, a null mapped LiveData or a null value all yield false,
                    // so the message text is hidden.
                    viewModelComMessageVisible = ViewDataBinding.safeUnbox(viewModelCom != null ? (Boolean) viewModelCom.getValue() : null);
                } else {
                    viewModelComMessageVisible = false;
                }
                long troubleCodesDirtyFlags = dirtyFlags & 0x1cL;
                if (troubleCodesDirtyFlags != 0) {
                    LiveData viewModelTroubleCodes;
                    if (viewModel != null) {
                        // read viewModel.troubleCodesVisible
                        viewModelTroubleCodes = viewModel.troubleCodesVisible;
                    } else {
                        viewModelTroubleCodes = null;
                    }
                    updateLiveDataRegistration(2, viewModelTroubleCodes);
                    boolean viewModelTroubleCodesValue = ViewDataBinding.safeUnbox(viewModelTroubleCodes != null ? (Boolean) viewModelTroubleCodes.getValue() : null);
                    if (troubleCodesDirtyFlags != 0) {
                        // 0x40 or 0x20 only notes the chosen branch in the local copy; no later
                        // check tests those bits.
                        if (viewModelTroubleCodesValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // A true value shows the icon and hides the action button. False or null makes
                    // the icon INVISIBLE, which keeps its layout space, and shows the button. The
                    // two views are never shown together.
                    viewModelTroubleCodesValueIconVisibleInvisible = viewModelTroubleCodesValue ? View.VISIBLE : View.INVISIBLE;
                    actionButtonVisible = ViewDataBinding.safeUnbox(!viewModelTroubleCodesValue);
                } else {
                    // These are placeholders, because mask 0x1c is clear here and the calls that
                    // would apply them are skipped.
                    viewModelTroubleCodesValueIconVisibleInvisible = 0;
                    actionButtonVisible = false;
                }
        } else {
            viewModelTroubleCodesValueIconVisibleInvisible = 0;
            viewModelComMessageVisible = false;
            viewModelMessageValue = null;
            actionButtonVisible = false;
        }
        // Only the full-refresh bit attaches the click listeners, so replacing the view model
        // leaves them in place. The listeners read mViewModel at click time instead.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.iconView.setOnClickListener(mCallback3);
            this.troubleCodeView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setVisible(this.actionButton, actionButtonVisible);
            this.iconView.setVisibility(viewModelTroubleCodesValueIconVisibleInvisible);
        }
        // The text and its visibility come from separate mapped LiveData and are applied under
        // separate masks, so one can change without rewriting the other.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setText(this.messageText, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisible(this.messageText, viewModelComMessageVisible);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // Each case reads mViewModel at click time and does nothing if it or the chosen action is
        // null. Id 2 runs troubleCodeAction, id 3 runs actionButtonAction and id 1 runs
        // iconAction, each with a null argument. Any other id is ignored.
        switch(sourceId) {
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                FreezeFrameDataViewModel viewModel = mViewModel;
                boolean viewModelClickActionJavaLangObjectNull = false;
                app.vehicle.GuardedCommand viewModelClickAction;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelClickAction = viewModel.troubleCodeAction;

                    viewModelClickActionJavaLangObjectNull = (viewModelClickAction) != (null);
                    if (viewModelClickActionJavaLangObjectNull) {
                        viewModelClickAction.run(null);
                    }
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                FreezeFrameDataViewModel viewModel = mViewModel;
                boolean viewModelClickActionJavaLangObjectNull = false;
                app.vehicle.GuardedCommand viewModelClickAction;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelClickAction = viewModel.actionButtonAction;

                    viewModelClickActionJavaLangObjectNull = (viewModelClickAction) != (null);
                    if (viewModelClickActionJavaLangObjectNull) {
                        viewModelClickAction.run(null);
                    }
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                FreezeFrameDataViewModel viewModel = mViewModel;
                boolean viewModelClickActionJavaLangObjectNull = false;
                app.vehicle.GuardedCommand viewModelClickAction;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelClickAction = viewModel.iconAction;

                    viewModelClickActionJavaLangObjectNull = (viewModelClickAction) != (null);
                    if (viewModelClickActionJavaLangObjectNull) {
                        viewModelClickAction.run(null);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(FreezeFrameDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in all three section masks, so the next bind re-reads every LiveData from
            // the new view model. The mapped ones are rebuilt when the instance differs. 17 is the
            // id setVariable accepts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    // Mapped state kept per view model, so each rebind observes the same LiveData.
    private FreezeFrameDataViewModel mMappedViewModel;
    /**
     * mMappedMessage and mMappedCom are only ever assigned together with mMappedViewModel, so both
     * stay derived from the same view model's result.
     */
    private LiveData mMappedMessage;
    private LiveData mMappedCom;

    private void updateMappedLiveData(FreezeFrameDataViewModel viewModel) {
        // Compares by identity. The same view model gets the cached LiveData back, so
        // re-registering slots 0 and 1 keeps the existing observation; building new mapped
        // LiveData on each pass would replace the observed objects on every rebind. Callers only
        // pass a non-null view model, since viewModel.result is dereferenced below.
        if (viewModel != mMappedViewModel) {
            mMappedViewModel = viewModel;
            // FreezeFrameDataMapper with index 0 maps each result to the message string, and
            // IndexedFunction with index 4 maps it to the Boolean for message visibility, matching
            // the casts executeBindings applies to their values.
            mMappedMessage = androidx.lifecycle.Transformations.map(viewModel.result, new FreezeFrameDataMapper(viewModel, 0));
            mMappedCom = androidx.lifecycle.Transformations.map(viewModel.result, new IndexedFunction(4));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 17 is handled; any other id returns false.
        if (17 == variableId) {
            setViewModel((FreezeFrameDataViewModel) variable);
            return true;
        }
        return false;
    }
}
