/*
 * Binds a screen's views to a view model. Two observed LiveData values, the hardware request and
 * the content state, are turned into view visibility, icon alpha, a loading state and two counter
 * texts. Changes are kept as bits in mDirtyFlags: LiveData callbacks and setModel add bits, and
 * invalidateAll sets the full-refresh bit. executeBindings takes and clears those bits under the
 * object lock and updates only the view groups whose bits are set. One click listener on the icon
 * forwards to the model's resubmit action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicle.ViewBindingAdapters;
import callback.ClickListener;
import app.vehicle.ConsumableValue;
import app.vehicle.EventLiveData;

import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.ui.CaristaEcuLoaderView;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.DeviceDefectiveView;

public final class CheckCodesBindingImpl extends CheckCodesBinding implements ClickListener.ClickCallback {

    /**
     * Maps the resource ids of views that have ids but no binding expressions to slots 8 to 12 of
     * the bindings array, so mapBindings can find them by id. Slots 0 to 7 are resolved through
     * their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velveria.carista.R.id.tv_title, 8);
        sViewsWithIds.put(com.velveria.carista.R.id.ecu_container, 9);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_ecu_scanned_label, 10);
        sViewsWithIds.put(com.velveria.carista.R.id.tv_faults_detected_label, 11);
        sViewsWithIds.put(com.velveria.carista.R.id.list, 12);
    }
    // listeners
    public final ClickListener mCallback5;

    public CheckCodesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the bindings array length, one slot for each index from 0 to 12. A view placed at
        // a higher index in sViewsWithIds would need this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private CheckCodesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (DeviceDefectiveView) bindings[3]
            , (CaristaEcuLoaderView) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[12]
            , (CaristaEcuLoaderView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (CaristaSubtitleView) bindings[2]
            );
        // Clears the tags that marked these views for mapBindings, now that they are resolved. The
        // root then gets the dataBinding tag so the binding can be looked up from its view.
        this.defectiveView.setTag(null);
        this.ecuLoader.setTag(null);
        this.iconView.setTag(null);
        this.loadingView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        // Runs last so that mCallback5, created with id 1, already exists when the first bind
        // attaches it to iconView. It also overwrites the all-ones initial value that the field
        // initializer gave mDirtyFlags before this body ran.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough. It is part of both section
                // masks, 0xd and 0xe, and it also drives the one-time drawable and listener setup.
                // Every view is refreshed even though pending LiveData bits are dropped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits a LiveData change added after the last
            // executeBindings cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: slot 0
        // holds model.hardwareRequest and slot 1 holds model.contentLiveData. Returning true
        // reports that a bit was set, so the base class schedules a rebind. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHardwareRequest((EventLiveData) object, fieldId);
            case 1 :
                return onChangeModelContentLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHardwareRequest(EventLiveData ModelHardwareRequest, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is in mask 0xd only, so a hardware request change leaves the content
                // views alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentLiveData(LiveData ModelContentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0xe only, so a content change skips the defective and
                    // subtitle visibility update.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A LiveData change arriving during
            // the bind sets fresh bits, and hasPendingBindings then reports that another pass is
            // needed instead of losing the change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        float viewAlphaFloat = 0.0F;
        OperationViewModel model = this.model;
        Operation.RichState.General contentLiveDataValueGeneral = null;
        String contentLiveDataValueToStringValueCodesFound = null;
        int modelHardwareRequestSubtitleVisibility;
        boolean contentLiveDataState;
        int modelHardwareRequestDefectiveVisibility;
        String contentLiveDataValueToStringValueEcusScanned;
        // Bit meanings: 0x1 hardware request changed, 0x2 content changed, 0x4 model replaced, 0x8
        // full refresh. The hardware section runs for mask 0xd and the content section for mask
        // 0xe. For example, dirtyFlags 0x2 gives 0x2 & 0xd = 0 and 0x2 & 0xe = 2, so only the
        // content values are recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            modelHardwareRequestSubtitleVisibility = View.GONE;
            long hardwareRequestDirtyFlags = dirtyFlags & 0xdL;
            if (hardwareRequestDirtyFlags != 0) {
                LiveData modelHardwareRequest;
                if (model != null) {
                    // read model.hardwareRequest
                    modelHardwareRequest = model.hardwareRequest;
                } else {
                    modelHardwareRequest = null;
                }
                // Registering on every pass, even with null, moves slot 0 to whatever LiveData the
                // current model holds. Replacing the model therefore stops updates from the old
                // one.
                updateLiveDataRegistration(0, modelHardwareRequest);
                ConsumableValue modelHardwareRequestValue;
                if (modelHardwareRequest != null) {
                    // read model.hardwareRequest.value
                    modelHardwareRequestValue = (ConsumableValue) modelHardwareRequest.getValue();
                } else {
                    modelHardwareRequestValue = null;
                }
                // safeUnbox turns a missing wrapper or a null value into false. With no model, the
                // defective view is therefore GONE and the subtitle is VISIBLE.
                boolean modelHardwareRequestValueDefective = ViewDataBinding.safeUnbox(
                        modelHardwareRequestValue != null ? (Boolean) modelHardwareRequestValue.value : null);
                if (hardwareRequestDirtyFlags != 0) {
                    if (modelHardwareRequestValueDefective) {
                            // These higher bits only record, in the local copy, which visibility
                            // branch was taken. They fall outside every mask tested below, and
                            // mDirtyFlags is not touched.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                modelHardwareRequestDefectiveVisibility = modelHardwareRequestValueDefective ? View.VISIBLE : View.GONE;
                if (!modelHardwareRequestValueDefective) {
                    modelHardwareRequestSubtitleVisibility = View.VISIBLE;
                }
            } else {
                // These are placeholders only. Reaching this branch means mask 0xd is clear, so
                // the setVisibility calls that would read them are skipped.
                modelHardwareRequestDefectiveVisibility = 0;
                modelHardwareRequestSubtitleVisibility = 0;
            }
            long contentDirtyFlags = dirtyFlags & 0xeL;
            if (contentDirtyFlags != 0) {
                LiveData contentLiveData;
                if (model != null) {
                    // read model.contentLiveData
                    contentLiveData = model.contentLiveData;
                } else {
                    contentLiveData = null;
                }
                updateLiveDataRegistration(1, contentLiveData);
                CheckCodesViewModel.ContentState contentLiveDataValue;
                if (contentLiveData != null) {
                    // read model.contentLiveData.value
                    contentLiveDataValue = (CheckCodesViewModel.ContentState) contentLiveData.getValue();
                } else {
                    contentLiveDataValue = null;
                }
                boolean contentLiveDataValueResubmitEnabled;
                CheckCodesOperation.RichState contentLiveDataValueRichState;
                if (contentLiveDataValue != null) {
                    contentLiveDataValueResubmitEnabled = contentLiveDataValue.resubmitEnabled;
                    contentLiveDataValueRichState = contentLiveDataValue.richState;
                } else {
                    contentLiveDataValueRichState = null;
                    contentLiveDataValueResubmitEnabled = false;
                }
                if (contentDirtyFlags != 0) {
                    // Like the hardware bits, 0x200 or 0x100 only marks the resubmit branch in the
                    // local copy.
                    dirtyFlags |= contentLiveDataValueResubmitEnabled ? 0x200L : 0x100L;
                }
                // The icon is dimmed to half opacity whenever resubmitting is disabled, which
                // includes a null content state or a null model.
                viewAlphaFloat = contentLiveDataValueResubmitEnabled ? 1.0F : 0.5F;
                int contentLiveDataValueCodesFound;
                int contentLiveDataValueNumEcusScanned;
                if (contentLiveDataValueRichState != null) {
                    contentLiveDataValueCodesFound = contentLiveDataValueRichState.numCodesFound;
                    contentLiveDataValueGeneral = contentLiveDataValueRichState.general;
                    contentLiveDataValueNumEcusScanned = contentLiveDataValueRichState.numEcusScanned;
                } else {
                    contentLiveDataValueNumEcusScanned = 0;
                    contentLiveDataValueCodesFound = 0;
                }
                // With numCodesFound 3 and numEcusScanned 12, titleText shows "3" and statusText
                // shows "12". A null rich state shows "0" in both, and the loader stops because
                // the general state then defaults to 0.
                contentLiveDataValueToStringValueCodesFound = Integer.toString(contentLiveDataValueCodesFound);
                contentLiveDataValueToStringValueEcusScanned = Integer.toString(contentLiveDataValueNumEcusScanned);
                // the loader spins while the general state equals 5
                contentLiveDataState = (contentLiveDataValueGeneral != null ? contentLiveDataValueGeneral.state : 0) == 5;
            } else {
                contentLiveDataValueToStringValueEcusScanned = null;
                contentLiveDataState = false;
            }
        } else {
            contentLiveDataValueToStringValueEcusScanned = null;
            contentLiveDataState = false;
            modelHardwareRequestDefectiveVisibility = 0;
            modelHardwareRequestSubtitleVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.defectiveView.setVisibility(modelHardwareRequestDefectiveVisibility);
            this.subtitleView.setVisibility(modelHardwareRequestSubtitleVisibility);
        }
        // Only a full refresh sets 0x8. The fault and success backgrounds of the two loaders and
        // the icon's click listener are therefore applied on the first bind and after
        // invalidateAll, not on each model or LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {
            CaristaEcuLoaderView faultLoader = this.ecuLoader;
            faultLoader.setImageBackground(AppCompatResources.getDrawable(faultLoader.getContext(), com.velveria.carista.R.drawable.ic_ecu_ellipse_fault));
            this.iconView.setOnClickListener(mCallback5);
            CaristaEcuLoaderView successLoader = this.loadingView;
            successLoader.setImageBackground(AppCompatResources.getDrawable(successLoader.getContext(),
                    com.velveria.carista.R.drawable.ic_ecu_ellipse_success));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setAlpha is only called from API level 11 on. On older builds the dimming is not
            // shown, while the loader and text updates below still apply.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(viewAlphaFloat);
            }
            this.loadingView.setLoading(contentLiveDataState);
            ViewBindingAdapters.setText(this.titleText, contentLiveDataValueToStringValueCodesFound);
            ViewBindingAdapters.setText(this.statusText, contentLiveDataValueToStringValueEcusScanned);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked, because mCallback5 with id 1 is the only listener routed here.
        // The model is read at click time, and the click does nothing unless both the model and
        // its resubmitAction are non-null.
        CheckCodesViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            app.vehicle.GuardedCommand modelResubmitAction;
            modelResubmitAction = model.resubmitAction;
            modelJavaLangObjectNull = (modelResubmitAction) != (null);
            if (modelJavaLangObjectNull) {
                modelResubmitAction.run(null);
            }
        }
    }

    @Override
    public final void setModel(CheckCodesViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 sits in both masks, so the next executeBindings re-reads and re-registers
            // both LiveData slots from the new model. 17 is the same variable id that setVariable
            // accepts; requestRebind then schedules the update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17, the model, is handled. Returning false for any other id tells the
        // caller the variable does not belong to this layout.
        if (17 == variableId) {
            setModel((CheckCodesViewModel) variable);
            return true;
        }
        return false;
    }
}
