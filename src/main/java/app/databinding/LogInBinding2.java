/*
 * Wires a login form to its view model in both directions. executeBindings reads the view model's
 * text and validation-state LiveData into the two CaristaEditText inputs and registers observers
 * on them, while the two InverseBindingListener watchers copy what the user types back into
 * usernameLive and passwordLive. onFieldChange turns an observed LiveData change into a dirty bit,
 * and the resulting rebind runs executeBindings again, which refreshes only the fields whose bits
 * are set. Clicks on the two links and the log-in button arrive in onClick, which posts navigation
 * events or validates the fields and starts the login coroutine.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.vehicle.FieldState;
import app.vehicle.SingleLiveEvent;
import callback.ClickListener;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.ForgottenPasswordActivity;
import com.velveria.carista.LogInViewModel;
import com.velveria.carista.MakeLoginRequestCoroutine;
import com.velveria.carista.R;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.DetailedLink;
import com.velveria.carista.ui.LinkButton;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LogInBinding2 extends LogInBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public UsernameWatcher usernameWatcher;
    public PasswordWatcher passwordWatcher;
    public long dirtyFlags = -1;
    public final ClickListener forgotPasswordListener;
    public final ClickListener signUpListener;
    public final ClickListener logInListener;

    static {
        // The screen title is found by its id into slot 6; the binding keeps no reference to it.
        VIEW_IDS.put(R.id.screen_title_view, 6);
    }

    public LogInBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }

    private LogInBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 0 holds the root layout, and slots 1 to 5 hold the two inputs, two links and the
        // button passed to the base class.
        super(bindingComponent, view, (CaristaEditText) views[1], (LinkButton) views[3], (AppCompatButton) views[5], (CaristaEditText) views[2], (DetailedLink) views[4]);
        // The watchers are created before any bind runs, because the initial bind attaches them to
        // the inputs.
        usernameWatcher = new UsernameWatcher();
        passwordWatcher = new PasswordWatcher();
        this.usernameInput.setTag(null);
        this.forgotPasswordLink.setTag(null);
        this.logInButton.setTag(null);
        ((LinearLayoutCompat) views[0]).setTag(null);
        this.passwordInput.setTag(null);
        this.signUpLink.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Each listener carries the id that onClick switches on, and all three must exist before
        // invalidateAll, whose first bind installs them.
        forgotPasswordListener = new ClickListener(this, 1);
        signUpListener = new ClickListener(this, 2);
        logInListener = new ClickListener(this, 3);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS);
    }

    public final class UsernameWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Runs when the input reports a change and copies the current text into usernameLive;
            // an observed change there comes back through onFieldChange slot 2. With no view model
            // or no LiveData, the edit is dropped.
            String str = CaristaEditText.getTextOf(usernameInput);
            LogInViewModel logInViewModel = viewModel;
            boolean dataBindingTracker = true;
            if ((logInViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> liveData = logInViewModel.usernameLive;
                if ((liveData == null ? false : dataBindingTracker)) {
                    liveData.setValue(str);
                }
            }
        }
    }

    public final class PasswordWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Follows the same path as the username watcher, writing into passwordLive, which is
            // observed under slot 3.
            String str = CaristaEditText.getTextOf(passwordInput);
            LogInViewModel logInViewModel = viewModel;
            boolean dataBindingTracker = true;
            if ((logInViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> liveData = logInViewModel.passwordLive;
                if ((liveData == null ? false : dataBindingTracker)) {
                    liveData.setValue(str);
                }
            }
        }
    }

    // Dirty bits 0-3 track the observed LiveData fields, bit 4 the view model, bit 5 the initial bind.
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LogInViewModel logInViewModel = this.viewModel;
        FieldState.ConnectionState passwordState;
        String password;
        String username;
        FieldState.ConnectionState usernameState;
        // 63 covers all six bits, and masks 49, 50, 52 and 56 each combine one LiveData bit with
        // the view-model bit 16 and the initial bit 32, so a new view model or a full invalidate
        // rereads all four fields. For example, a change to usernameLive gives j = 4, so only the
        // 52 branch rereads the username; the other three locals stay null, but their apply blocks
        // below are skipped.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                // A null view model yields a null LiveData, which unregisters slot 0 and passes a
                // null state to the password input.
                LiveData liveData = logInViewModel != null ? logInViewModel.passwordState : null;
                // Registering under the same index that onFieldChange reports back keeps this field
                // observed, and moves the observer when the view model changes.
                updateLiveDataRegistration(0, liveData);
                passwordState = liveData != null ? (FieldState.ConnectionState) liveData.getValue() : null;
            } else {
                passwordState = null;
            }
            if ((j & 50) != 0) {
                LiveData liveData = logInViewModel != null ? logInViewModel.usernameState : null;
                updateLiveDataRegistration(1, liveData);
                usernameState = liveData != null ? (FieldState.ConnectionState) liveData.getValue() : null;
            } else {
                usernameState = null;
            }
            if ((j & 52) != 0) {
                LiveData liveData = logInViewModel != null ? logInViewModel.usernameLive : null;
                updateLiveDataRegistration(2, liveData);
                username = liveData != null ? (String) liveData.getValue() : null;
            } else {
                username = null;
            }
            if ((j & 56) != 0) {
                LiveData liveData = logInViewModel != null ? logInViewModel.passwordLive : null;
                updateLiveDataRegistration(3, liveData);
                password = liveData != null ? (String) liveData.getValue() : null;
            } else {
                password = null;
            }
        } else {
            username = null;
            passwordState = null;
            password = null;
            usernameState = null;
        }
        // Each view update uses the same mask as its read above, so a value is written only when
        // it was read in this pass.
        if ((j & 50) != 0) {
            CaristaEditText.onTextStateChanged(this.usernameInput, usernameState);
        }
        if ((j & 52) != 0) {
            CaristaEditText.setTextIfChanged(this.usernameInput, username);
        }
        // Listeners are attached only on the initial bind (bit 32), not again when the view model
        // changes.
        if ((j & 32) != 0) {
            CaristaEditText.addAttrChangeListener(this.usernameInput, this.usernameWatcher);
            this.forgotPasswordLink.setOnClickListener(this.forgotPasswordListener);
            this.logInButton.setOnClickListener(this.logInListener);
            CaristaEditText.addAttrChangeListener(this.passwordInput, this.passwordWatcher);
            this.signUpLink.setLinkClickListener(this.signUpListener);
        }
        if ((j & 49) != 0) {
            CaristaEditText.onTextStateChanged(this.passwordInput, passwordState);
        }
        if ((j & 56) != 0) {
            CaristaEditText.setTextIfChanged(this.passwordInput, password);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Callback ids: 1 forgot password, 2 sign up, 3 log in.
    @Override
    public final void onClick(int i) {
        Intent intent;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent;
        switch (i) {
            case 1:
                // Cases 1 and 2 only post a NavigationEvent that wraps an intent to
                // navigationEvents, so nothing is started directly here; with no view model, the
                // click does nothing.
                LogInViewModel logInViewModel = this.viewModel;
                if ((logInViewModel != null ? 1 : 0) != 0) {
                    singleLiveEvent = logInViewModel.navigationEvents;
                    Context context = logInViewModel.intentCreator.context;
                    intent = new Intent(context, ForgottenPasswordActivity.class);
                    singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
                }
                break;
            case 2:
                LogInViewModel logInViewModel2 = this.viewModel;
                if ((logInViewModel2 != null ? 1 : 0) != 0) {
                    singleLiveEvent = logInViewModel2.navigationEvents;
                    intent = logInViewModel2.intentCreator.registerIntent();
                    singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intent, false));
                }
                break;
            case 3:
                LogInViewModel logInViewModel3 = this.viewModel;
                if ((logInViewModel3 != null ? 1 : 0) != 0) {
                    // Validation results are first written into the state LiveData, which while
                    // observed marks bits 2 and 1 so each input shows its state, and are then read
                    // back to decide whether to proceed.
                    logInViewModel3.usernameState.setValue(logInViewModel3.validator.checkUsername(logInViewModel3.usernameLive.getValue()));
                    logInViewModel3.passwordState.setValue(logInViewModel3.validator.checkPassword(logInViewModel3.passwordLive.getValue()));
                    FieldState.ConnectionState usernameState = logInViewModel3.usernameState.getValue();
                    // The request starts only if both checks returned ConnectionStateRequest; any
                    // other result, including null, skips setBusy and the request.
                    if (usernameState instanceof FieldState.ConnectionState.ConnectionStateRequest
                            && ((FieldState.ConnectionState) logInViewModel3.passwordState.getValue()) instanceof FieldState.ConnectionState.ConnectionStateRequest) {
                        logInViewModel3.setBusy(true);
                        // The coroutine runs on the view model's dispatcher inside viewModelScope,
                        // so it is cancelled when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(logInViewModel3), logInViewModel3.dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new MakeLoginRequestCoroutine(logInViewModel3).run(continuation));
                    }
                }
                break;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = true;
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (i2 != 0) {
                    z = false;
                }
                if (z) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    z = true;
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(LogInViewModel logInViewModel) {
        this.viewModel = logInViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags instead of OR-ing them is enough, because bit 32 is part of
            // every mask and one full pass rebuilds everything.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false, leaving the binding unchanged.
        if (17 == variableId) {
            setViewModel((LogInViewModel) variable);
            return true;
        }
        return false;
    }
}
