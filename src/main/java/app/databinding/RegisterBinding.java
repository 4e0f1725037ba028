/*
 * Two-way binds a registration form: five text edits sync with a view model's text LiveData, and
 * each edit shows the validation state held in a matching state LiveData. Each of the ten LiveData
 * has a local id 0–9 and a dirty bit 1 << id. onFieldChange sets that bit, and executeBindings
 * then re-registers the observers and pushes only the affected values to the edits. The inverse
 * watchers carry text typed into an edit back into the view model. Clicks pass through
 * ClickListener ids 1 and 2 to onClick, which either emits a navigation event or validates every
 * field and starts registration once all of them are valid.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.RegisterCoroutine;
import com.velveria.carista.RegisterViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.LinkButton;

import java.util.Objects;

import app.vehicle.FieldState;
import app.vehicle.StringValidation;
import callback.ClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegisterBinding extends RegisterBindingBase implements ClickListener.ClickCallback {

    // views
    public final AppCompatButton submitButton;
    // listeners
    public final ClickListener mSecondClickListener;
    public final ClickListener mSubmitClickListener;
    // one bit per observed LiveData, 0x400 for the view model, 0x800 for a full rebind
    public long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.passwordConfirmationText
            String firstEditText = CaristaEditText.getTextOf(RegisterBinding.this.firstEdit);
            // viewModel
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.passwordConfirmationText
                MutableLiveData<String> viewModelPasswordConfirmationText = viewModel.passwordConfirmationText;
                if (viewModelPasswordConfirmationText != null) {
                    viewModelPasswordConfirmationText.setValue(firstEditText);
                }
            }
        }
    };
    /**
     * Same pattern for secondEdit, feeding emailText; that text returns through local id 4, bit
     * 0x10.
     */
    public InverseBindingListener secondWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.emailText
            String secondEditText = CaristaEditText.getTextOf(RegisterBinding.this.secondEdit);
            // viewModel
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.emailText
                MutableLiveData<String> viewModelEmailText = viewModel.emailText;
                if (viewModelEmailText != null) {
                    viewModelEmailText.setValue(secondEditText);
                }
            }
        }
    };
    /**
     * Same pattern for thirdEdit, feeding firstNameText; that text returns through local id 0, bit
     * 0x1.
     */
    public InverseBindingListener thirdWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.firstNameText
            String thirdEditText = CaristaEditText.getTextOf(RegisterBinding.this.thirdEdit);
            // viewModel
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.firstNameText
                MutableLiveData<String> viewModelFirstNameText = viewModel.firstNameText;
                if (viewModelFirstNameText != null) {
                    viewModelFirstNameText.setValue(thirdEditText);
                }
            }
        }
    };
    /**
     * Same pattern for fourthEdit, feeding lastNameText; that text returns through local id 9, bit
     * 0x200.
     */
    public InverseBindingListener fourthWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.lastNameText
            String fourthEditText = CaristaEditText.getTextOf(RegisterBinding.this.fourthEdit);
            // viewModel
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.lastNameText
                MutableLiveData<String> viewModelLastNameText = viewModel.lastNameText;
                if (viewModelLastNameText != null) {
                    viewModelLastNameText.setValue(fourthEditText);
                }
            }
        }
    };
    /**
     * Same pattern for fifthEdit, feeding passwordText; that text returns through local id 8, bit
     * 0x100.
     */
    public InverseBindingListener fifthWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.passwordText
            String fifthEditText = CaristaEditText.getTextOf(RegisterBinding.this.fifthEdit);
            // viewModel
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                // viewModel.passwordText
                MutableLiveData<String> viewModelPasswordText = viewModel.passwordText;
                if (viewModelPasswordText != null) {
                    viewModelPasswordText.setValue(fifthEditText);
                }
            }
        }
    };

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots and no id map, so every view is found by its binding tag; slot 0 is the root
        // LinearLayoutCompat and slot 7 the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CaristaEditText) bindings[3]
            , (CaristaEditText) bindings[1]
            , (CaristaEditText) bindings[4]
            , (CaristaEditText) bindings[5]
            , (LinkButton) bindings[6]
            , (CaristaEditText) bindings[2]
            );
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.thirdEdit.setTag(null);
        this.fourthEdit.setTag(null);
        this.linkButton.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Assigned before invalidateAll, because the full rebind sets its click listener.
        this.submitButton = (AppCompatButton) bindings[7];
        this.submitButton.setTag(null);
        this.fifthEdit.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mSecondClickListener = new ClickListener(this, 1);
        mSubmitClickListener = new ClickListener(this, 2);
        // Runs last, so that all views and listeners exist before the first full bind attaches
        // them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, leaves exactly 0x800; every mask in executeBindings includes
                // it, so all ten LiveData are registered and all values pushed.
                mDirtyFlags = 0x800L;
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
        // Each case id must equal the id used in updateLiveDataRegistration for the same LiveData,
        // or a change would set the wrong bit and refresh the wrong edit. An unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstNameText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordState((MutableLiveData<FieldState.ConnectionState>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordConfirmationState((MutableLiveData<FieldState.ConnectionState>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailState((MutableLiveData<FieldState.ConnectionState>) object, fieldId);
            case 4 :
                return onChangeViewModelEmailText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastNameState((MutableLiveData<FieldState.ConnectionState>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstNameState((MutableLiveData<FieldState.ConnectionState>) object, fieldId);
            case 7 :
                return onChangeViewModelPasswordConfirmationText((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelPasswordText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelLastNameText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameText(MutableLiveData<String> viewModelFirstNameText, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty and returns true; any other
        // field id is reported as not handled.
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives fifthEdit's state display.
     */
    private boolean onChangeViewModelPasswordState(MutableLiveData<FieldState.ConnectionState> viewModelPasswordState, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives firstEdit's state display.
     */
    private boolean onChangeViewModelPasswordConfirmationState(MutableLiveData<FieldState.ConnectionState> viewModelPasswordConfirmationState, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives secondEdit's state display.
     */
    private boolean onChangeViewModelEmailState(MutableLiveData<FieldState.ConnectionState> viewModelEmailState, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(MutableLiveData<String> viewModelEmailText, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives fourthEdit's state display.
     */
    private boolean onChangeViewModelLastNameState(MutableLiveData<FieldState.ConnectionState> viewModelLastNameState, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives thirdEdit's state display.
     */
    private boolean onChangeViewModelFirstNameState(MutableLiveData<FieldState.ConnectionState> viewModelFirstNameState, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordConfirmationText(MutableLiveData<String> viewModelPasswordConfirmationText, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordText(MutableLiveData<String> viewModelPasswordText, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameText(MutableLiveData<String> viewModelLastNameText, int fieldId) {
        if (fieldId == com.velveria.carista.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(RegisterViewModel ViewModel) {
        // The watchers and onClick read this field when they fire, so swapping the view model
        // needs no new listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 falls under every per-field mask, so a new view model re-registers all ten
            // observers on its own LiveData and refreshes every edit.
            mDirtyFlags |= 0x400L;
        }
        // 17 is the variable id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared atomically, so changes that arrive while views are
            // being set mark new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = RegisterBinding.this.viewModel;
        String viewModelLastNameTextGetValue = null;
        String viewModelFirstNameTextGetValue = null;
        FieldState.ConnectionState viewModelPasswordStateGetValue = null;
        FieldState.ConnectionState viewModelPasswordConfirmationStateGetValue = null;
        FieldState.ConnectionState viewModelEmailStateGetValue = null;
        String viewModelEmailTextGetValue = null;
        FieldState.ConnectionState viewModelLastNameStateGetValue = null;
        FieldState.ConnectionState viewModelFirstNameStateGetValue = null;
        String viewModelPasswordConfirmationTextGetValue = null;
        String viewModelPasswordTextGetValue = null;

        // 0xfff spans all twelve bits; with no bit set, nothing is read and nothing below runs.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the field's own bit plus 0xc00 (view model or full rebind). For
            // example, flags 0x10 from an email edit match only 0xc10, so only emailText is read
            // and only secondEdit's text is set.
            if ((dirtyFlags & 0xc01L) != 0) {
                    LiveData<String> viewModelFirstNameText = null;
                    if (viewModel != null) {
                        // read viewModel.firstNameText
                        viewModelFirstNameText = viewModel.firstNameText;
                    }
                    // Re-registering under local id 0 moves the observer to the current view
                    // model's LiveData, or drops it when the view model or field is null; the id
                    // must match the case in onFieldChange and the 0x1 bit.
                    updateLiveDataRegistration(0, viewModelFirstNameText);


                    if (viewModelFirstNameText != null) {
                        // read viewModel.firstNameText.getValue()
                        viewModelFirstNameTextGetValue = viewModelFirstNameText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    LiveData<FieldState.ConnectionState> viewModelPasswordState = null;
                    if (viewModel != null) {
                        // read viewModel.passwordState
                        viewModelPasswordState = viewModel.passwordState;
                    }
                    // Same re-registration, here under id 1 with bit 0x2.
                    updateLiveDataRegistration(1, viewModelPasswordState);


                    if (viewModelPasswordState != null) {
                        // read viewModel.passwordState.getValue()
                        viewModelPasswordStateGetValue = viewModelPasswordState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    LiveData<FieldState.ConnectionState> viewModelPasswordConfirmationState = null;
                    if (viewModel != null) {
                        // read viewModel.passwordConfirmationState
                        viewModelPasswordConfirmationState = viewModel.passwordConfirmationState;
                    }
                    updateLiveDataRegistration(2, viewModelPasswordConfirmationState);


                    if (viewModelPasswordConfirmationState != null) {
                        // read viewModel.passwordConfirmationState.getValue()
                        viewModelPasswordConfirmationStateGetValue = viewModelPasswordConfirmationState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    LiveData<FieldState.ConnectionState> viewModelEmailState = null;
                    if (viewModel != null) {
                        // read viewModel.emailState
                        viewModelEmailState = viewModel.emailState;
                    }
                    updateLiveDataRegistration(3, viewModelEmailState);


                    if (viewModelEmailState != null) {
                        // read viewModel.emailState.getValue()
                        viewModelEmailStateGetValue = viewModelEmailState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    LiveData<String> viewModelEmailText = null;
                    if (viewModel != null) {
                        // read viewModel.emailText
                        viewModelEmailText = viewModel.emailText;
                    }
                    updateLiveDataRegistration(4, viewModelEmailText);


                    if (viewModelEmailText != null) {
                        // read viewModel.emailText.getValue()
                        viewModelEmailTextGetValue = viewModelEmailText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    LiveData<FieldState.ConnectionState> viewModelLastNameState = null;
                    if (viewModel != null) {
                        // read viewModel.lastNameState
                        viewModelLastNameState = viewModel.lastNameState;
                    }
                    updateLiveDataRegistration(5, viewModelLastNameState);


                    if (viewModelLastNameState != null) {
                        // read viewModel.lastNameState.getValue()
                        viewModelLastNameStateGetValue = viewModelLastNameState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    LiveData<FieldState.ConnectionState> viewModelFirstNameState = null;
                    if (viewModel != null) {
                        // read viewModel.firstNameState
                        viewModelFirstNameState = viewModel.firstNameState;
                    }
                    updateLiveDataRegistration(6, viewModelFirstNameState);


                    if (viewModelFirstNameState != null) {
                        // read viewModel.firstNameState.getValue()
                        viewModelFirstNameStateGetValue = viewModelFirstNameState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    LiveData<String> viewModelPasswordConfirmationText = null;
                    if (viewModel != null) {
                        // read viewModel.passwordConfirmationText
                        viewModelPasswordConfirmationText = viewModel.passwordConfirmationText;
                    }
                    updateLiveDataRegistration(7, viewModelPasswordConfirmationText);


                    if (viewModelPasswordConfirmationText != null) {
                        // read viewModel.passwordConfirmationText.getValue()
                        viewModelPasswordConfirmationTextGetValue = viewModelPasswordConfirmationText.getValue();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the passwordText bit.
            if ((dirtyFlags & 0xd00L) != 0) {
                    LiveData<String> viewModelPasswordText = null;
                    if (viewModel != null) {
                        // read viewModel.passwordText
                        viewModelPasswordText = viewModel.passwordText;
                    }
                    updateLiveDataRegistration(8, viewModelPasswordText);


                    if (viewModelPasswordText != null) {
                        // read viewModel.passwordText.getValue()
                        viewModelPasswordTextGetValue = viewModelPasswordText.getValue();
                    }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, the lastNameText bit.
            if ((dirtyFlags & 0xe00L) != 0) {
                    LiveData<String> viewModelLastNameText = null;
                    if (viewModel != null) {
                        // read viewModel.lastNameText
                        viewModelLastNameText = viewModel.lastNameText;
                    }
                    updateLiveDataRegistration(9, viewModelLastNameText);


                    if (viewModelLastNameText != null) {
                        // read viewModel.lastNameText.getValue()
                        viewModelLastNameTextGetValue = viewModelLastNameText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc04L) != 0) {
            // api target 1

            CaristaEditText.onTextStateChanged(this.firstEdit, viewModelPasswordConfirmationStateGetValue);
        }
        // In the apply phase each edit gets its state from its state bit and its text from its
        // text bit, so a text change does not re-apply the state, and the reverse.
        if ((dirtyFlags & 0xc80L) != 0) {
            // api target 1

            CaristaEditText.setTextIfChanged(this.firstEdit, viewModelPasswordConfirmationTextGetValue);
        }
        // Listeners are attached only on a full rebind, which invalidateAll triggers from the
        // constructor; a new view model alone does not re-add them, because each watcher reads
        // RegisterBinding.this.viewModel when it fires.
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            CaristaEditText.addAttrChangeListener(this.firstEdit, firstWatcher);
            // Each watcher is attached to the edit whose text it reads; pairing a watcher with
            // another edit would write text into the wrong LiveData.
            CaristaEditText.addAttrChangeListener(this.secondEdit, secondWatcher);
            CaristaEditText.addAttrChangeListener(this.thirdEdit, thirdWatcher);
            CaristaEditText.addAttrChangeListener(this.fourthEdit, fourthWatcher);
            // The link uses id 1 and the submit button id 2.
            this.linkButton.setOnClickListener(mSecondClickListener);
            this.submitButton.setOnClickListener(mSubmitClickListener);
            CaristaEditText.addAttrChangeListener(this.fifthEdit, fifthWatcher);
        }
        // secondEdit shows emailState (bit 0x8).
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 1

            CaristaEditText.onTextStateChanged(this.secondEdit, viewModelEmailStateGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // api target 1

            CaristaEditText.setTextIfChanged(this.secondEdit, viewModelEmailTextGetValue);
        }
        // thirdEdit shows firstNameState (bit 0x40).
        if ((dirtyFlags & 0xc40L) != 0) {
            // api target 1

            CaristaEditText.onTextStateChanged(this.thirdEdit, viewModelFirstNameStateGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            CaristaEditText.setTextIfChanged(this.thirdEdit, viewModelFirstNameTextGetValue);
        }
        // fourthEdit shows lastNameState (bit 0x20).
        if ((dirtyFlags & 0xc20L) != 0) {
            // api target 1

            CaristaEditText.onTextStateChanged(this.fourthEdit, viewModelLastNameStateGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // api target 1

            CaristaEditText.setTextIfChanged(this.fourthEdit, viewModelLastNameTextGetValue);
        }
        // fifthEdit shows passwordState (bit 0x2).
        if ((dirtyFlags & 0xc02L) != 0) {
            // api target 1

            CaristaEditText.onTextStateChanged(this.fifthEdit, viewModelPasswordStateGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // api target 1

            CaristaEditText.setTextIfChanged(this.fifthEdit, viewModelPasswordTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId) {
        // viewModel
        RegisterViewModel viewModel = RegisterBinding.this.viewModel;

        // Case 1 is the link and case 2 submit; with no view model both do nothing.
        switch(callbackId) {
            case 1: {
                if (viewModel != null) {
                    // Emits a navigation event built from the current linkIntent value.
                    viewModel.navigationEvents.setEvent(new ControllerViewModel.NavigationEvent(viewModel.linkIntent.getValue(), false));
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // validate every field
                    viewModel.emailState.setValue(viewModel.validation.validateEmail(viewModel.emailText.getValue()));
                    // Email and password are validated first; each setValue reaches its observer,
                    // so the state shows on its edit.
                    viewModel.passwordState.setValue(viewModel.validation.validatePassword(viewModel.passwordText.getValue()));
                    MutableLiveData<FieldState.ConnectionState> passwordConfirmationState = viewModel.passwordConfirmationState;
                    StringValidation validation = viewModel.validation;
                    String password = viewModel.passwordText.getValue();
                    String passwordConfirmation = viewModel.passwordConfirmationText.getValue();
                    FieldState.ConnectionState confirmationResult;
                    // Leaving the labelled block early keeps VALID; otherwise control falls
                    // through to the error branch, which overwrites confirmationResult.
                    check: {
                        // the confirmation is valid only when it matches a valid password
                        if (Objects.equals(password, passwordConfirmation)) {
                            // VALID is set in advance; it survives only if the password itself
                            // also passes validation.
                            confirmationResult = FieldState.ConnectionState.ConnectionStateRequest.VALID;
                            FieldState.ConnectionState passwordResult = validation.validatePassword(password);
                            // A result of type ConnectionStateRequest counts as valid across this
                            // method.
                            if (passwordResult instanceof FieldState.ConnectionState.ConnectionStateRequest) {
                                break check;
                            }
                        }
                        // Example: both fields empty or null give empty_input. Confirmation "abc"
                        // against password "abd" gives passwords_do_not_match, and so does an
                        // equal pair whose password fails validatePassword.
                        if ((password == null || password.length() == 0) && (passwordConfirmation == null || passwordConfirmation.length() == 0)) {
                            String message = validation.context.getString(com.velveria.carista.R.string.empty_input);
                            confirmationResult = new FieldState.ConnectionState.ValidationError(message);
                        } else {
                            String message = validation.context.getString(com.velveria.carista.R.string.passwords_do_not_match);
                            confirmationResult = new FieldState.ConnectionState.ValidationError(message);
                        }
                    }
                    // All five states are set before the gate, so a single tap marks every invalid
                    // field at once rather than only the first.
                    passwordConfirmationState.setValue(confirmationResult);
                    viewModel.firstNameState.setValue(viewModel.validation.validateName(viewModel.firstNameText.getValue()));
                    viewModel.lastNameState.setValue(viewModel.validation.validateName(viewModel.lastNameText.getValue()));

                    // register only when every field is valid
                    if (viewModel.emailState.getValue() instanceof FieldState.ConnectionState.ConnectionStateRequest
                            && viewModel.passwordState.getValue() instanceof FieldState.ConnectionState.ConnectionStateRequest
                            && viewModel.passwordConfirmationState.getValue() instanceof FieldState.ConnectionState.ConnectionStateRequest
                            && viewModel.firstNameState.getValue() instanceof FieldState.ConnectionState.ConnectionStateRequest
                            && viewModel.lastNameState.getValue() instanceof FieldState.ConnectionState.ConnectionStateRequest) {
                        // Reached only when all five states just set are valid; registration runs
                        // in the view model's scope on its dispatcher.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new RegisterCoroutine(viewModel, null));
                    }
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows the variable was not taken.
        if (17 == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }
}
