/*
 * Binds the additional account info screen to its view model: emailText and passwordText show and
 * write back firstName and lastName, both appear only while needsNames holds true, submitButton is
 * enabled by saveEnabled, and two buttons send taps to onCallback. LiveData changes reach
 * onFieldChange, which only sets bits in dirtyFlags; requestRebind later runs executeBindings,
 * which takes and clears the bits and refreshes just the views their masks hit. Bits are 0x1
 * firstName, 0x2 saveEnabled, 0x4 needsNames, 0x8 lastName, 0x10 new view model, 0x20 full
 * invalidation. Until a view model is set, taps do nothing and edits are not stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AdditionalAccountInfoViewModel;
import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.PhoneNumberComponent;

import app.vehicle.ViewBindingAdapters;
import listeners.ClickListener;

public final class AdditionalAccountInfoBindingImpl extends AdditionalAccountInfoBinding implements ClickListener.ClickCallback {

    /**
     * Maps three layout view ids to slots 5, 6 and 7 of the eight-slot bound-view array that
     * mapBindings fills in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velveria.carista.R.id.lottie_animation, 5);
        sViewsWithIds.put(com.velveria.carista.R.id.phone_number_component, 6);
        sViewsWithIds.put(com.velveria.carista.R.id.address_text_component, 7);
    }


    /**
     * Pending-change bits for executeBindings; every read and write in the methods below happens
     * inside synchronized(this), and the starting value of all bits set is replaced by 0x20 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * The button at slot 3; its taps go through mCallback2 to the cancel branch of onCallback.
     */
    public final MaterialButton mboundView3;
    /**
     * Click listener for submitButton, built with source id 2, which is the done branch of
     * onCallback.
     */
    public final ClickListener mCallback1;
    /**
     * Click listener for mboundView3, built with source id 1, which is the cancel branch of
     * onCallback.
     */
    public final ClickListener mCallback2;

    public AdditionalAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // mapBindings walks the inflated view tree once and returns the eight views this binding
        // needs, indexed by slot; the private constructor then casts them.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, null, sViewsWithIds));
    }

    private AdditionalAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Slot 7 is the AddressTextComponent, 4 the submit MaterialButton, 1 and 2 the two text
        // inputs and 6 the PhoneNumberComponent.
        super(bindings, root, (AddressTextComponent) boundViews[7]
                , (MaterialButton) boundViews[4]
                , (CaristaEditText) boundViews[1]
                , (CaristaEditText) boundViews[2]
                , (PhoneNumberComponent) boundViews[6]
                );
        // Clearing the tags removes the markers mapBindings matched on, so the views carry no
        // leftover binding tag.
        this.submitButton.setTag(null);
        this.emailText.setTag(null);
        this.passwordText.setTag(null);
        ((LinearLayoutCompat) boundViews[0]).setTag(null);
        this.mboundView3 = (MaterialButton) boundViews[3];
        this.mboundView3.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from that
        // view later.
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        // Sets the full-invalidation bit and requests the first pass, which attaches the listeners
        // and shows the initial values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 appears in every mask executeBindings tests, so
                // this single bit forces every block to run, including the listener setup that no
                // other bit reaches.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // firstName, 1 saveEnabled, 2 needsNames, 3 lastName; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNeedsNames((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        // Only fieldId 0 marks firstName dirty; any other field id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(LiveData<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        // Same rule as for firstName, setting bit 0x2 for saveEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedsNames(LiveData<java.lang.Boolean> ViewModelNeedsNames, int fieldId) {
        // Same rule, setting bit 0x4 for needsNames.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        // Same rule, setting bit 0x8 for lastName.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AdditionalAccountInfoViewModel ViewModel) {
        // Bit 0x10 is in the mask of each of the four LiveData blocks, so swapping the view model
        // rereads all of them, but it does not reattach listeners, since that block needs 0x20.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // 17 is the same variable id setVariable accepts, so property listeners hear about the
        // swap.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so bits set by changes that arrive during this pass
        // survive and trigger the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelLastNameGetValue = null;
        boolean viewModelSaveEnabledGetValueBoolean = false;
        AdditionalAccountInfoViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelSaveEnabled = null;
        java.lang.Boolean viewModelNeedsNamesGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        LiveData<java.lang.Boolean> viewModelNeedsNames = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
        boolean viewModelNeedsNamesGetValueBoolean = false;
        java.lang.Boolean viewModelSaveEnabledGetValue = null;

        // 0x3f is the union of all bits the inner blocks test, so nothing is read when no bit is
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: after setViewModel only 0x10 is set; 0x10 & 0x31 is nonzero, so firstName
            // is reread and slot 0 is moved to the new view model's LiveData.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.firstName;
                    }
                    // Pointing slot 0 at the current LiveData lets later firstName changes reach
                    // onFieldChange case 0; with no view model it is given null.
                    updateLiveDataRegistration(0, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.saveEnabled;
                    }
                    // Slot 1 must match case 1 in onFieldChange, which marks saveEnabled.
                    updateLiveDataRegistration(1, viewModelSaveEnabled);


                    // With no view model or a null value, safeUnbox below yields false, so
                    // submitButton ends disabled.
                    if (viewModelSaveEnabled != null) {
                        // read viewModel.saveEnabled.getValue()
                        viewModelSaveEnabledGetValue = viewModelSaveEnabled.getValue();
                    }


                    // read viewModel.saveEnabled.getValue() ?? false
                    viewModelSaveEnabledGetValueBoolean = safeUnbox(viewModelSaveEnabledGetValue)  //
                                        ;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needsNames
                        viewModelNeedsNames = viewModel.needsNames;
                    }
                    updateLiveDataRegistration(2, viewModelNeedsNames);


                    // A missing LiveData or a null needsNames value likewise becomes false, which
                    // hides both text inputs.
                    if (viewModelNeedsNames != null) {
                        // read viewModel.needsNames.getValue()
                        viewModelNeedsNamesGetValue = viewModelNeedsNames.getValue();
                    }


                    // read viewModel.needsNames.getValue() ?? false
                    viewModelNeedsNamesGetValueBoolean = safeUnbox(viewModelNeedsNamesGetValue)  //
                                        ;
            }
            // Mirrors the firstName block on slot 3 for lastName, the value passwordText shows.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.lastName;
                    }
                    updateLiveDataRegistration(3, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
            }
        }
        // Write phase: each block reapplies only the values whose bits were set, using the locals
        // computed above.
        if ((dirtyFlags & 0x32L) != 0) {

            this.submitButton.setEnabled(viewModelSaveEnabledGetValueBoolean);
        }
        // Runs only on full invalidation: attaches both click listeners and registers the inverse
        // watchers that copy edited text back into the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
            CaristaEditText.addAttrChangeListener(this.emailText, nameWatcher);
            CaristaEditText.addAttrChangeListener(this.passwordText, emailWatcher);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // Both text inputs share one visibility value taken from needsNames.
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapters.setVisible(this.emailText, viewModelNeedsNamesGetValueBoolean);
            ViewBindingAdapters.setVisible(this.passwordText, viewModelNeedsNamesGetValueBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // emailText shows firstName; setTextIfChanged receives null when the view model or its
            // value is absent.
            CaristaEditText.setTextIfChanged(this.emailText, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // passwordText shows lastName, under the same null rule as emailText.
            CaristaEditText.setTextIfChanged(this.passwordText, viewModelLastNameGetValue);
        }
    }


    // callback impls
    @Override
    public final void onCallback(int sourceId) {
        // sourceId is the number each ClickListener was built with: 1 comes from mboundView3, 2
        // from submitButton; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                AdditionalAccountInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalAccountInfoViewModel viewModel1 = viewModel;


                viewModelJavaLangObjectNull = (viewModel1) != (null);
                // With no view model the tap is dropped, analytics event included.
                if (viewModelJavaLangObjectNull) {




                    viewModel1.analytics.logEvent("additional_acc_info_cancel_tapped", new com.velveria.carista.AnalyticsParams());
                    // Logs the cancel event first, then ends the screen with a false result.
                    viewModel1.finishWithResult(false);
                }
                break;
            }
            case 2: {
                // viewModel
                AdditionalAccountInfoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdditionalAccountInfoViewModel viewModel1 = viewModel;


                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel1.analytics.logEvent("additional_acc_info_done_tapped", new com.velveria.carista.AnalyticsParams());
                    // postValue hands null to doneEvent asynchronously on the main thread, so
                    // observers see it after this callback returns.
                    viewModel1.doneEvent.postValue(null);
                }
                break;
            }
        }
    }
    /**
     * Inverse binding for emailText: reads its text and stores it in viewModel.firstName; that
     * setValue can fire the firstName observer, setting 0x1, and the next pass feeds the same text
     * back through setTextIfChanged.
     */
    public androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.firstName.getValue()
            java.lang.String email = CaristaEditText.getTextOf(AdditionalAccountInfoBindingImpl.this.emailText);
            // viewModel
            AdditionalAccountInfoViewModel viewModel = AdditionalAccountInfoBindingImpl.this.viewModel;
            // viewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
            // viewModel.firstName != null
            boolean viewModelFirstNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Skips silently when the view model or its firstName LiveData is missing.
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.firstName;

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    // LiveData.setValue runs synchronously and must be called on the main thread.
                    viewModelFirstName.setValue(((java.lang.String) (email)));
                }
            }
        }
    };
    /**
     * Inverse binding for passwordText, storing its text in viewModel.lastName under the same null
     * checks as nameWatcher.
     */
    public androidx.databinding.InverseBindingListener emailWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.lastName.getValue()
            java.lang.String password = CaristaEditText.getTextOf(AdditionalAccountInfoBindingImpl.this.passwordText);
            // viewModel
            AdditionalAccountInfoViewModel viewModel = AdditionalAccountInfoBindingImpl.this.viewModel;
            // viewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
            // viewModel.lastName != null
            boolean viewModelLastNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.lastName;

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.setValue(((java.lang.String) (password)));
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (17 == variableId) {
            setViewModel((AdditionalAccountInfoViewModel) variable);
            return true;
        }
        return false;
    }
}
