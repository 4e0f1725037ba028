package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.velveria.carista.CreateNewPasswordViewModel;
import com.velveria.carista.R;
import com.velveria.carista.SubmitPasswordCoroutine;
import com.velveria.carista.ui.CaristaEditText;
import app.vehicle.FieldState;

/**
 * Binding for the create-new-password screen. Flag bits: 0x1 password live data, 0x2 password
 * state live data, 0x4 view model reference, 0x8 full invalidation done once on construction.
 */
public final class CreateNewPasswordBindingImpl extends CreateNewPasswordBinding implements ClickListener.ClickCallback {

    /** Views. */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_view, 3);
        VIEW_IDS.put(R.id.subtitle_view, 4);
    }

    /**
     * Starts with every bit set so any check before the first invalidateAll() sees the binding as
     * dirty.
     */
    public long dirtyFlags = -1L;

    public final ClickListener clickListener;

    /**
     * Default constructor.
     *
     * @param component a {@link DataBindingComponent} object.
     * @param view      a {@link View} object.
     */
    public CreateNewPasswordBindingImpl(DataBindingComponent component, View view) {
        // Bind views
        this(component, view,
                mapBindings(component, view, 5, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    /**
     * Constructor.
     *
     * @param component   a {@link DataBindingComponent} object.
     * @param view        a {@link View} object.
     * @param boundViews  boundViews
     */
    private CreateNewPasswordBindingImpl(DataBindingComponent component,
                                         View view, Object[] boundViews) {
        // Slots 1 and 2 come from the layout's bound views; slots 3 and 4 are the title and
        // subtitle ids mapped in VIEW_IDS, and slot 0 is the root.
        super(component, view,
                (CaristaEditText)boundViews[1], // passwordField
                (MaterialButton)boundViews[2]); // submitButton

        // Clear the tags of the bound views
        ((LinearLayoutCompat)(boundViews[0])).setTag(null); // rootLayout
        this.passwordField.setTag(null); // passwordField
        this.submitButton.setTag(null); // submitButton
        // Registers this binding on the root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);

        // Set up click listener
        this.clickListener = new ClickListener(this, 1);

        // Marks everything dirty and schedules the first bind; the click listener must already
        // exist because executeBindings() attaches it on that pass.
        invalidateAll();
    }

    /** Invalidate all of live data fields. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-invalidation bit 0x8 remains;
            // executeBindings() treats 0x8 as "refresh every field and attach listeners".
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) { // Some data that we observe entered dirty state.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(CreateNewPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        // Notify binding about field changes.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of the view model property change; 17 is used by every binding here
        // for that property.
        notifyPropertyChanged(17);
        requestRebind();
    }

    /** Process live data changes. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration in executeBindings(): 0
        // for password, 1 for password state. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) { // Password has changed.
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) { // Password state has changed.
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Actually get data from the view model, and set it to the view. */
    @Override
    public final void executeBindings() {
        String txt_password = null;
        FieldState.ConnectionState logInFieldState = null;
        long dirtyFlags;

        synchronized (this) {
            // Save and clear the state, for they'll be immediately synchronized with the view
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CreateNewPasswordViewModel viewModel = this.viewModel;
        // Pull all required data out from the live data fields
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd covers the password bit 0x1, view model bit 0x4 and full-invalidation bit 0x8; a
            // change to the state alone (0x2) skips this.
            if ((dirtyFlags & 0xdL) != 0L) { // Password has changed
                LiveData<String> passwordLiveData = null;
                if (viewModel != null) {
                    passwordLiveData = viewModel.password; // Extract the live data
                }
                // Re-registers slot 0 even when the live data is null, so an old view model's
                // password is no longer observed after a swap.
                updateLiveDataRegistration(0, passwordLiveData);
                if (passwordLiveData != null) {
                    txt_password = passwordLiveData.getValue();
                }
            }
            // 0xe covers the state bit 0x2 plus 0x4 and 0x8, mirroring the password mask.
            if ((dirtyFlags & 0xeL) != 0L) { // Password field state has changed
                LiveData<FieldState.ConnectionState> logInFieldStateLiveData = null;
                if (viewModel != null) {
                    logInFieldStateLiveData = viewModel.passwordState; // Extract the live data
                }
                updateLiveDataRegistration(1, logInFieldStateLiveData);
                if (logInFieldStateLiveData != null) {
                    logInFieldState = logInFieldStateLiveData.getValue();
                }
            }
        }
        // Setting the data right into the view (if the data changed)
        if ((dirtyFlags & 0xeL) != 0L) { // Set password text field's state to the view
            // Runs before the text is set, so the field state is applied first when both changed
            // in the same pass.
            CaristaEditText.onTextStateChanged(this.passwordField, logInFieldState);
        }
        if ((dirtyFlags & 0xdL) != 0L) { // Password has changed
            CaristaEditText.setTextIfChanged(this.passwordField, txt_password);
        }
        // Listeners are attached only on the pass after invalidateAll(); later view model swaps do
        // not reattach them.
        if ((dirtyFlags & 0x8L) != 0L) { // First binding after invalidating everything
            // Have to add the reaction for the click
            CaristaEditText.addAttrChangeListener(this.passwordField, this.textChangeCallback); // CaristaEditText listener
            this.submitButton.setOnClickListener(this.clickListener);
        }
    }

    /** View pass all events here. */
    @Override
    public final void onClick(int sourceId) {
        CreateNewPasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Validate the entered password and submit it only when it is valid
            viewModel.passwordState.setValue(viewModel.passwordValidator.validate(viewModel.password.getValue()));
            FieldState.ConnectionState passwordState = viewModel.passwordState.getValue();
            if (passwordState instanceof FieldState.ConnectionState.ConnectionStateRequest) {
                viewModel.setLoading(true);
                // Loading is turned on before the coroutine is launched, and only when the state
                // is Valid; an invalid password leaves loading untouched.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitPasswordCoroutine(viewModel, null));
            }
        }
    }

    /**
     * Two-way binding: pushes typed text back into the view model's password. Nothing is sent when
     * the view model or its password live data is null.
     */
    public InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public final void onChange() { // Text field was changed
            String passwordText = CaristaEditText.getTextOf(CreateNewPasswordBindingImpl.this.passwordField); // Extract the text
            CreateNewPasswordViewModel vm = CreateNewPasswordBindingImpl.this.viewModel;
            if (vm != null) {
                MutableLiveData<String> passwordObservable = vm.password;
                if (passwordObservable != null) {
                    passwordObservable.setValue(passwordText); // Inform vm
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((CreateNewPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
