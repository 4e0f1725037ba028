/*
 * Binds the upload log screen to its view model and to two included layouts, logSection (a
 * SwitchItemBinding) and attachmentSection. Text inputs for description, contact and name show and
 * write back their LiveData; submitButton and the scroll view show only while the ui state is not
 * waiting; title and subtitle depend on whether the view model has a ddReport. Changes set
 * dirtyFlags bits (0x1 photoAttached, 0x2 uiState, 0x4 contactPassed, 0x10 contact, 0x20
 * description, 0x40 username, 0x100 new view model, 0x200 full invalidation) that executeBindings
 * clears and applies before giving the includes their own pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.UploadLogViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.CaristaTitleView;

import app.vehicle.ViewBindingAdapters;
import listeners.ClickListener;

public final class UploadLogBindingImpl extends UploadLogBinding implements ClickListener.ClickCallback {

    /**
     * Describes the two includes for mapBindings: the view at slot 0 holds the spinner_container
     * include bound at slot 10, and the view at slot 2 holds the use_test_log_server_switch_layout
     * include bound at slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    static {
        String[] incExp0 = {"spinner_container"};
        int[] incIndexes0 = {10};
        int[] incInc0 = {com.velveria.carista.R.layout.spinner_container};
        sIncludes.setIncludes(0, incExp0, incIndexes0, incInc0);
        String[] incExp1 = {"use_test_log_server_switch_layout"};
        int[] incIndexes1 = {9};
        int[] incInc1 = {com.velveria.carista.R.layout.use_test_log_server_switch_layout};
        sIncludes.setIncludes(2, incExp1, incIndexes1, incInc1);
    }


    /**
     * Starts with every bit set, so anything that runs before invalidateAll() sees the binding as
     * dirty.
     */
    public long dirtyFlags = -1L;
    /**
     * Listener for submitButton, built with source id 1; onCallback does not look at the id, since
     * this is the only callback.
     */
    public final ClickListener mCallback1;

    public UploadLogBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // Eleven slots: the views of this layout at 0 to 8 plus the two include bindings at 9 and
        // 10.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, sIncludes, null));
    }

    private UploadLogBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Slot 8 is the submit button, 9 the switch include, 10 the spinner include, 1 the scroll
        // view, 3 and 4 the title and subtitle views, and 5 to 7 the three text inputs.
        super(bindings, root, (MaterialButton) boundViews[8],
                (SwitchItemBinding) boundViews[9],
                (ScrollView) boundViews[1],
                (CaristaEditText) boundViews[6],
                (CaristaEditText) boundViews[7],
                (CaristaSubtitleView) boundViews[4],
                (CaristaTitleView) boundViews[3],
                (LottieBindingBase) boundViews[10],
                (CaristaEditText) boundViews[5]
                );
        this.submitButton.setTag(null);
        // setContainedBinding links the include to this binding, so a rebind the include requests
        // is run through this one.
        if (this.logSection != null) {
            setContainedBinding(this.logSection);
        }
        this.scrollView.setTag(null);
        this.descriptionInput.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ((LinearLayoutCompat) boundViews[2]).setTag(null);
        this.contactInput.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        if (this.attachmentSection != null) {
            setContainedBinding(this.attachmentSection);
        }
        this.nameInput.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from that
        // view later.
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Requests the first full pass, which attaches listeners and shows the initial values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x200 lies in every mask executeBindings tests, so a full invalidation rereads
                // every value and reattaches the listeners.
                dirtyFlags = 0x200L;
        }
        // The includes are invalidated too, so their views are fully redrawn when
        // executeBindingsOn runs them at the end of this binding's pass.
        logSection.invalidateAll();
        attachmentSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since this binding drives their
        // passes.
        if (logSection.hasPendingBindings()) {
            return true;
        }
        if (attachmentSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 and 4 to 6 are the view model LiveData registered in executeBindings; 3 and
        // 7 are the attachmentSection and logSection includes, which set bits 0x8 and 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttachedPhoto((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUiState((LiveData<com.velveria.carista.ControllerViewModel.ScreenState>) object, fieldId);
            case 2 :
                return onChangeViewModelContactPassed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAttachmentSection((LottieBindingBase) object, fieldId);
            case 4 :
                return onChangeViewModelContact((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeLogSection((SwitchItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAttachedPhoto(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAttachedPhoto, int fieldId) {
        // Each handler below sets its bit only for fieldId 0 and returns false for any other field
        // id.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiState(LiveData<com.velveria.carista.ControllerViewModel.ScreenState> ViewModelUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactPassed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContactPassed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachmentSection(LottieBindingBase AttachmentSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContact(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogSection(SwitchItemBinding LogSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logSection.setLifecycleOwner(lifecycleOwner);
        attachmentSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(UploadLogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 sits in every read mask below, so swapping the view model rereads all six
            // LiveData and the ddReport check, but skips the listener setup held under 0x200.
            dirtyFlags |= 0x100L;
        }
        // 17 is the same variable id setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so bits set during this pass survive and trigger the next
        // pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<com.velveria.carista.ControllerViewModel.ScreenState> viewModelUiState = null;
        boolean viewModelUiStateWaiting = false;
        UploadLogViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelAttachedPhoto = null;
        LiveData<java.lang.Boolean> viewModelContactPassed = null;
        java.lang.Boolean viewModelAttachedPhotoGetValue = null;
        com.velveria.carista.ControllerViewModel.ScreenState viewModelUiStateGetValue = null;
        java.lang.Boolean viewModelContactPassedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact = null;
        boolean viewModelContactPassedGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelContactGetValue = null;
        java.lang.String viewModelDescriptionGetValue = null;
        java.lang.String viewModelUsernameGetValue = null;
        boolean viewModelPendingLogNull = false;
        java.lang.String titleViewTitle = null;

        // 0x377 is the union of every mask read inside this block.
        if ((dirtyFlags & 0x377L) != 0) {


            // Reads photoAttached on slot 0; its value later sets the logSection switch's checked
            // state.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachedPhoto
                        viewModelAttachedPhoto = viewModel.photoAttached;
                    }
                    updateLiveDataRegistration(0, viewModelAttachedPhoto);


                    if (viewModelAttachedPhoto != null) {
                        // read viewModel.attachedPhoto.getValue()
                        viewModelAttachedPhotoGetValue = viewModelAttachedPhoto.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiState
                        viewModelUiState = viewModel.uiStateLive;
                    }
                    updateLiveDataRegistration(1, viewModelUiState);


                    if (viewModelUiState != null) {
                        // read viewModel.uiState.getValue()
                        viewModelUiStateGetValue = viewModelUiState.getValue();
                    }


                    // A null state leaves isWaiting false; after the negation below the flag is
                    // true, so submitButton and scrollView stay visible. Example: isWaiting true
                    // gives false and hides both.
                    if (viewModelUiStateGetValue != null) {
                        // read viewModel.uiState.getValue().isWaiting
                        viewModelUiStateWaiting = viewModelUiStateGetValue.isWaiting;
                    }


                    // read !viewModel.uiState.getValue().isWaiting
                    viewModelUiStateWaiting = !viewModelUiStateWaiting;
            }
            // A missing or null contactPassed unboxes to false, which hides contactInput.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactPassed
                        viewModelContactPassed = viewModel.contactPassed;
                    }
                    updateLiveDataRegistration(2, viewModelContactPassed);


                    if (viewModelContactPassed != null) {
                        // read viewModel.contactPassed.getValue()
                        viewModelContactPassedGetValue = viewModelContactPassed.getValue();
                    }


                    // read viewModel.contactPassed.getValue() ?? false
                    viewModelContactPassedGetValueBoolean = safeUnbox(viewModelContactPassedGetValue)  //
                                        ;
            }
            // contact, description and username each register their own slot, 4, 5 and 6, so later
            // changes in the view model reach onFieldChange.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelContact = viewModel.contact;
                    }
                    updateLiveDataRegistration(4, viewModelContact);


                    if (viewModelContact != null) {
                        // read viewModel.contact.getValue()
                        viewModelContactGetValue = viewModelContact.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateLiveDataRegistration(5, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.username;
                    }
                    updateLiveDataRegistration(6, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.getValue()
                        viewModelUsernameGetValue = viewModelUsername.getValue();
                    }
            }
            // ddReport is read directly and not registered, so a later change to it shows only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {

                    // without a pending log the screen is a plain problem report
                    viewModelPendingLogNull = (viewModel != null ? viewModel.ddReport : null) == null;
                    if ((dirtyFlags & 0x300L) != 0) {
                        if (viewModelPendingLogNull) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }


                    // Example: a view model with a ddReport yields upload_title_with_dd and hides
                    // the subtitle; no view model or a null ddReport yields report_a_problem with
                    // the subtitle shown.
                    titleViewTitle = this.titleView.getResources().getString(viewModelPendingLogNull
                            ? com.velveria.carista.R.string.report_a_problem
                            : com.velveria.carista.R.string.upload_title_with_dd);
            }
        }
        // Runs only on full invalidation: attaches the submit listener and the three inverse
        // watchers that copy edited text back into the view model.
        if ((dirtyFlags & 0x200L) != 0) {

            this.submitButton.setOnClickListener(mCallback1);
            CaristaEditText.addAttrChangeListener(this.descriptionInput, descriptionInputWatcher);
            CaristaEditText.addAttrChangeListener(this.contactInput, contactInputWatcher);
            CaristaEditText.addAttrChangeListener(this.nameInput, nameInputWatcher);
        }
        // submitButton and scrollView share the not-waiting flag, and the raw state, possibly
        // null, is handed to the spinner include.
        if ((dirtyFlags & 0x302L) != 0) {

            ViewBindingAdapters.setVisible(this.submitButton, viewModelUiStateWaiting);
            ViewBindingAdapters.setVisible(this.scrollView, viewModelUiStateWaiting);
            this.attachmentSection.setState(viewModelUiStateGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // setChecked receives the Boolean as read, which is null when the view model or its
            // value is absent.
            this.logSection.setChecked(viewModelAttachedPhotoGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            CaristaEditText.setTextIfChanged(this.descriptionInput, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            CaristaEditText.setTextIfChanged(this.contactInput, viewModelContactGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            ViewBindingAdapters.setVisible(this.contactInput, viewModelContactPassedGetValueBoolean);
        }
        // Subtitle visibility and title text both come from the same ddReport check.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewBindingAdapters.setVisible(this.subtitleView, viewModelPendingLogNull);
            this.titleView.setTitle(titleViewTitle);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            CaristaEditText.setTextIfChanged(this.nameInput, viewModelUsernameGetValue);
        }
        // The includes run their own pending bindings last, after this pass has pushed setState
        // and setChecked into them.
        executeBindingsOn(this.logSection);
        executeBindingsOn(this.attachmentSection);
    }


    // callback impls
    @Override
    public final void onCallback(int sourceId) {
        UploadLogViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        UploadLogViewModel viewModel1 = viewModel;


        viewModelJavaLangObjectNull = (viewModel1) != (null);
        // A missing view model or submitAction drops the tap; otherwise submitAction runs with a
        // null argument.
        if (viewModelJavaLangObjectNull) {
            // viewModel.submitAction
            app.vehicle.GuardedCommand viewModelSubmitAction = viewModel1.submitAction;

            if (viewModelSubmitAction != null) {
                viewModelSubmitAction.run(null);
            }
        }
    }
    /**
     * Inverse binding for descriptionInput: copies its text into viewModel.description when both
     * exist; that setValue can set bit 0x20 through the observer, and the next pass hands the same
     * text to setTextIfChanged.
     */
    public androidx.databinding.InverseBindingListener descriptionInputWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.description.getValue()
            java.lang.String descriptionInput = CaristaEditText.getTextOf(UploadLogBindingImpl.this.descriptionInput);
            // viewModel
            UploadLogViewModel viewModel = UploadLogBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.description;

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    // LiveData.setValue runs synchronously and must be called on the main thread.
                    viewModelDescription.setValue(((java.lang.String) (descriptionInput)));
                }
            }
        }
    };
    /**
     * Inverse binding for contactInput, storing its text in viewModel.contact under the same null
     * checks.
     */
    public androidx.databinding.InverseBindingListener contactInputWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.contact.getValue()
            java.lang.String contactInput = CaristaEditText.getTextOf(UploadLogBindingImpl.this.contactInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UploadLogViewModel viewModel = UploadLogBindingImpl.this.viewModel;
            // viewModel.contact
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact = null;
            // viewModel.contact != null
            boolean viewModelContactJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContact = viewModel.contact;

                viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
                if (viewModelContactJavaLangObjectNull) {




                    viewModelContact.setValue(((java.lang.String) (contactInput)));
                }
            }
        }
    };
    /**
     * Inverse binding for nameInput, storing its text in viewModel.username under the same null
     * checks.
     */
    public androidx.databinding.InverseBindingListener nameInputWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.username.getValue()
            java.lang.String nameInput = CaristaEditText.getTextOf(UploadLogBindingImpl.this.nameInput);
            // viewModel
            UploadLogViewModel viewModel = UploadLogBindingImpl.this.viewModel;
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsername = viewModel.username;

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {




                    viewModelUsername.setValue(((java.lang.String) (nameInput)));
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setViewModel((UploadLogViewModel) variable);
            return true;
        }
        return false;
    }
}
