/*
 * Binds the forgotten-password screen's password field and reset button to a
 * ForgottenPasswordViewModel. Two LiveData values, the field's validation state and its text, are
 * observed through local slots 0 and 1, and each change sets a bit in mDirtyFlags. executeBindings
 * later pushes only the dirty values into the edit text. Typing flows back through textAttrChanged
 * into viewModel.password. A tap on the reset button validates that text and, for a request state,
 * starts ChangePasswordCoroutine.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import app.continuations.ChangePasswordCoroutine;
import app.vehicle.FieldState;
import com.velveria.carista.ForgottenPasswordViewModel;
import com.velveria.carista.ui.CaristaEditText;

public final class ForgottenPasswordBinding2 extends ForgottenPasswordBinding
        implements ClickListener.ClickCallback {
    /**
     * Maps views that carry an id but no binding expression to their slots in the mapBindings
     * array: the screen title goes to slot 3 and the subtitle to slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.velveria.carista.R.id.screen_title_view, 3);
        sViewsWithIds.put(com.velveria.carista.R.id.subtitle_view, 4);
    }

    public final ClickListener mCallback1;

    /**
     * Bit 0x1 marks a passwordState change, 0x2 a password change, 0x4 a new view model and 0x8 a
     * full rebind. The -1 start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ForgottenPasswordBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout into a five-slot array: slot 0 is the root
        // LinearLayoutCompat, slot 1 the password input and slot 2 the reset button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ForgottenPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((AppCompatButton) bindings[2]), ((CaristaEditText) bindings[1]));
        this.resetButton.setTag(null);
        this.passwordInput.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // Callback id 1 is the only id this class creates, so onClick does not switch on it. The
        // textAttrChanged initializer has already run here, because field initializers run right
        // after the super constructor returns.
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ForgottenPasswordViewModel viewModel = this.viewModel;
        String viewModelPassword = null;
        FieldState.ConnectionState viewModelPasswordStateGetValue = null;
        // Both inner masks include the view-model bit 0x4 and the full-rebind bit 0x8, so a new
        // view model or invalidateAll re-reads both values. For example, a passwordState emission
        // sets only 0x1, which matches 0xd but not 0xe, so the typed text is left alone.
        if ((0xfL & dirtyFlags) != 0) {
            LiveData<FieldState.ConnectionState> viewModelPasswordState = null;
            androidx.lifecycle.MutableLiveData<String> viewModelPassword1 = null;

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordState
                    viewModelPasswordState = viewModel.passwordState;
                }
                // Registers the LiveData as local field 0 so its changes come back through
                // onFieldChange and set bit 0x1.
                this.updateLiveDataRegistration(0, viewModelPasswordState);

                if (viewModelPasswordState != null) {
                    // read viewModel.passwordState.getValue()
                    viewModelPasswordStateGetValue = viewModelPasswordState.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword1 = viewModel.password;
                }
                // Slot 1 keeps the password LiveData observed; passing null when there is no view
                // model drops the earlier registration.
                this.updateLiveDataRegistration(1, viewModelPassword1);

                if (viewModelPassword1 != null) {
                    // read viewModel.password.getValue()
                    viewModelPassword = viewModelPassword1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listener wiring runs only on the full-rebind bit 0x8, which the constructor's
            // invalidateAll sets, so the listeners are attached on the first pass.
            this.resetButton.setOnClickListener(this.mCallback1);
            CaristaEditText.addAttrChangeListener(this.passwordInput, textAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CaristaEditText.onTextStateChanged(this.passwordInput, viewModelPasswordStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CaristaEditText.setTextIfChanged(this.passwordInput, viewModelPassword);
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
            // Assigning 0x8 instead of OR-ing is enough, because 0x8 is part of every mask
            // executeBindings tests.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field ids must match the updateLiveDataRegistration slots used in
            // executeBindings.
            return onChangeViewModelPasswordState((androidx.lifecycle.MutableLiveData<FieldState.ConnectionState>) object, fieldId);
        case 1 :
            return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPasswordState(androidx.lifecycle.MutableLiveData<FieldState.ConnectionState> object, int fieldId) {
        // Field id 0 is the whole-object change a LiveData reports. Returning true tells the
        // framework the binding is now dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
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
        ForgottenPasswordViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            // The password text goes through validator.validateEmail and the result is written to
            // passwordState before the check. The field's state therefore updates through slot 0
            // even when no request is started.
            viewModel.passwordState.setValue(viewModel.validator.validateEmail(viewModel.password.getValue()));
            FieldState.ConnectionState passwordState = viewModel.passwordState.getValue();
            // the request is only sent for a valid input
            if (passwordState instanceof FieldState.ConnectionState.ConnectionStateRequest) {
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChangePasswordCoroutine(viewModel, null));
            }
        }
    }

    @Override
    public final void setViewModel(ForgottenPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Inverse binding for the password field: each change reported by the edit text copies its
     * current text into viewModel.password, which sets dirty bit 0x2 through slot 1. Nothing is
     * written while the view model or its password LiveData is null.
     */
    public InverseBindingListener textAttrChanged
            = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String passwordText = (String) CaristaEditText.getTextOf(passwordInput);
            ForgottenPasswordViewModel viewModel = ForgottenPasswordBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(passwordText);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((ForgottenPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
