/*
 * Shows a beta approval status from a BetaEligibilityViewModel. The integer approval LiveData
 * picks the status text and decides whether the content layout and approval button are visible;
 * linkData is handed to the button, and screenState is forwarded to the included spinner binding.
 * The three observers, setViewModel and invalidateAll each set a bit in dirtyFlags.
 * executeBindings clears the bits, recomputes only the groups whose mask they hit, then always
 * runs the spinner's own bindings. Invalidation, pending checks and the lifecycle owner are passed
 * on to the include as well, so both rebind together.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.R;
import app.vehicle.ViewBindingAdapters;

public final class BetaEligibilityBindingImpl extends BetaEligibilityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The root in slot 0 holds one include, spinner_container, whose binding mapBindings
        // places in slot 4 of five.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"spinner_container"},
            new int[] {4},
            new int[] {com.velveria.carista.R.layout.spinner_container});
    }
    /**
     * Bits: 0x1 spinner include changed, 0x2 approval, 0x4 screenState, 0x8 new view model, 0x10
     * full rebind. Higher bits are only ever set on the local copy in executeBindings.
     */
    public long dirtyFlags = -1;
    public final TextView statusText;
    public final MaterialButton approvalButton;

    public BetaEligibilityBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        this(spark, view, mapBindings(spark, view, 5, sIncludes, null));
    }

    private BetaEligibilityBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        super(spark, view, (LinearLayout) objects[1], (LottieBindingBase) objects[4]);
        layout.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        this.statusText = (TextView) objects[2];
        statusText.setTag(null);
        this.approvalButton = (MaterialButton) objects[3];
        approvalButton.setTag(null);
        // Makes this the containing binding of the include, so a rebind the include requests is
        // scheduled through this binding.
        if (spinnerInclude != null) {
            setContainedBinding(spinnerInclude);
        }

        view.setTag(com.velveria.carista.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState> viewModelScreenState = null;
        boolean isNeedContent = false;
        app.vehicle.GuardedCommand viewModelLinkData = null;
        com.velveria.carista.ControllerViewModel.ScreenState viewModelScreenStateGetValue = null;
        boolean approvalIntEqualsAPPROVED = false;
        java.lang.String statusTextAndroidStringBetaApprovedStatusTextAndroidStringBetaNotApproved = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelApproval = null;
        com.velveria.carista.BetaEligibilityViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelApprovalGetValue = null;
        int approvalGetValue = 0;
        int approvalIntEqualsAPPROVEDAndroidStringBetaApproved = 0;

        // 0x1e is every bit except 0x1. A change reported only by the spinner include recomputes
        // nothing here and is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {


            // linkData is a plain field, not an observed one, so it is re-read only when a view
            // model is set or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.linkData
                        viewModelLinkData = viewModel.linkData;
                    }
            }
            // Mask 0x1a: approval changed, a new view model was set, or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {




                    if (viewModel != null) {
                        // read viewModel.approval
                        viewModelApproval = viewModel.approval;
                    }
                // Observer slot 1, handled by onChangeViewModelApproval.
                updateLiveDataRegistration(1, viewModelApproval);


                if (viewModelApproval != null) {
                    // read viewModel.approval.getValue()
                    viewModelApprovalGetValue = viewModelApproval.getValue();
                }
                // a missing approval value counts as 0
                approvalGetValue = viewModelApprovalGetValue == null ? 0 : viewModelApprovalGetValue;


                // read viewModel.approval.getValue() == 1
                approvalIntEqualsAPPROVED = (approvalGetValue) == (1);
                // Records the chosen branch in the local flags; 0x20 marks not approved and is
                // read by the isNeedContent expression below.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(approvalIntEqualsAPPROVED) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: approval 1 gives beta_approved, while 0, -6 or a missing value gives
                // beta_not_approved.
                approvalIntEqualsAPPROVEDAndroidStringBetaApproved = approvalIntEqualsAPPROVED ? (R.string.beta_approved) : (R.string.beta_not_approved);

                // Resolves the string id through the status view's resources.
                statusTextAndroidStringBetaApprovedStatusTextAndroidStringBetaNotApproved = statusText.getResources().getString(approvalIntEqualsAPPROVEDAndroidStringBetaApproved);
            }
            // Mask 0x1c: screenState changed, a new view model was set, or a full rebind. A null
            // value is passed on unchanged.
            if ((dirtyFlags & 0x1cL) != 0) {




                    if (viewModel != null) {
                        // read viewModel.screenState
                        viewModelScreenState = viewModel.screenState;
                    }
                // Observer slot 2, handled by onChangeViewModelScreenState.
                updateLiveDataRegistration(2, viewModelScreenState);


                if (viewModelScreenState != null) {
                    // read viewModel.screenState.getValue()
                    viewModelScreenStateGetValue = viewModelScreenState.getValue();
                }
            }
        }
        // Worked cases: approval 1 gives true. -6 fails the first test but has set 0x20, so it
        // also gives true. 0 or a missing value gives false, which hides the layout.
        if ((dirtyFlags & 0x1aL) != 0) {
            // content is shown when approved, or when not approved with the value -6
            isNeedContent = approvalIntEqualsAPPROVED ? true : ((dirtyFlags & 0x20L) != 0 && approvalGetValue == -6);
        }
        // Approval drives three views at once: layout visibility from isNeedContent, the status
        // string, and the button, shown only for 1. With -6 the layout shows while the button
        // stays hidden.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.setVisible(this.layout, isNeedContent);
            ViewBindingAdapters.setText(this.statusText, statusTextAndroidStringBetaApprovedStatusTextAndroidStringBetaNotApproved);
            ViewBindingAdapters.setVisible(this.approvalButton, approvalIntEqualsAPPROVED);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter receives null when there is no view model.
            ViewBindingAdapters.setLiveData(this.approvalButton, viewModelLinkData);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The include applies this state in its own executeBindings, which is triggered just
            // below.
            this.spinnerInclude.setState(viewModelScreenStateGetValue);
        }
        // Runs on every pass, even when no own bit is set, so a change inside the include (bit
        // 0x1) is still applied.
        executeBindingsOn(spinnerInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every mask in executeBindings contains it. The
                // include is invalidated too, so both rebind together.
                dirtyFlags = 0x10L;
        }
            spinnerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            // Pending work in the include counts as pending here.
            if (spinnerInclude.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the include and the updateLiveDataRegistration calls: 0 spinner, 1
        // approval, 2 screenState.
        switch (localFieldId) {
            case 0 :
                return onChangeSpinnerInclude((LottieBindingBase) object, fieldId);
            case 1 :
                return onChangeViewModelApproval((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenState((androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpinnerInclude(LottieBindingBase SpinnerInclude, int fieldId) {
        // Bit 0x1 selects no own update; it only causes a pass whose closing executeBindingsOn
        // applies the include's change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApproval(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelApproval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenState(androidx.lifecycle.LiveData<com.velveria.carista.ControllerViewModel.ScreenState> ViewModelScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Passes the owner on so the include's LiveData observers follow the same lifecycle.
            this.spinnerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.BetaEligibilityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes every group re-read from the new view model. 17 is the variable id
            // that setVariable maps to this setter.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((com.velveria.carista.BetaEligibilityViewModel) variable);
            return true;
        }
        return false;
    }
}
