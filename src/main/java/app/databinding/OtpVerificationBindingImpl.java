/*
 * Binds a code-entry screen. The view model's link action and input listener are handed to the
 * link view and the code input. Two button listeners are attached, whose clicks either request a
 * code or verify the typed one. Nothing is observed, so the views change only after setViewModel
 * or invalidateAll set bits in mDirtyFlags and executeBindings runs. Request and verify work runs
 * in coroutines launched on the view model's scope with its dispatcher, which ties that work to
 * the view model's lifetime rather than to this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import callback.ClickListener;
import app.vehicle.OnClickAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.OtpVerificationViewModel;
import com.velveria.carista.SendOtpTask;
import com.velveria.carista.VerifyOtpTask;
import com.velveria.carista.ui.DetailedLink;
import com.velveria.carista.ui.OTPTextInput;

public final class OtpVerificationBindingImpl extends OtpVerificationBinding implements ClickListener.ClickCallback {

    // views
    public final DetailedLink linkView;
    public final MaterialButton sendButton;
    public final MaterialButton resendButton;
    // listeners
    public final ClickListener mCallback4;
    public final ClickListener mCallback3;

    public OtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4, all found by layout tag. The null id map means no view is
        // looked up by resource id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private OtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (OTPTextInput) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.linkView = (DetailedLink) bindings[2];
        this.linkView.setTag(null);
        this.sendButton = (MaterialButton) bindings[3];
        this.sendButton.setTag(null);
        this.resendButton = (MaterialButton) bindings[4];
        this.resendButton.setTag(null);
        this.otpInput.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // listeners
        mCallback4 = new ClickListener(this, 2);
        // mCallback4 (id 2) goes on resendButton and routes to the verify case; mCallback3 (id 1)
        // goes on sendButton and routes to the request case.
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It lies inside mask 0x3, so the first bind sets
                // both the view model listeners and the button listeners.
                mDirtyFlags = 0x2L;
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
        // No LiveData or observable is registered, so there is no field change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OtpVerificationViewModel viewModel = mViewModel;
        app.vehicle.GuardedCommand viewModelLinkAction = null;
        // Bit meanings: 0x1 view model set, 0x2 full refresh. Mask 0x3 covers both, so a new view
        // model updates the link and input listeners, while the button listeners need 0x2.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        OTPTextInput.OTPInputListener viewModelInputListener;
        if (viewModelDirtyFlags != 0 && viewModel != null) {
            // read viewModel.linkAction
            viewModelLinkAction = viewModel.linkAction;
            // read viewModel.inputListener
            viewModelInputListener = viewModel.inputListener;
        } else {
            viewModelInputListener = null;
        }
        if (viewModelDirtyFlags != 0) {
            // A new OnClickAction is created on each pass, wrapping the link action even when it
            // is null. With a null view model, the input listener is also set to null.
            this.linkView.setLinkClickListener(new OnClickAction(viewModelLinkAction, 0));
            this.otpInput.setInputListener(viewModelInputListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.sendButton.setOnClickListener(mCallback3);
            this.resendButton.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                String viewModelOtp;
                OtpVerificationViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelOtp = viewModel.otp;
                    // the code is only verified once it has five characters
                    if (viewModelOtp.length() != 5) {
                        // For example, "1234" has length 4, so the length error is posted to
                        // errorEvent and no verification is launched.
                        viewModel.errorEvent.setValue(viewModel.otpLengthError);
                    } else {
                        // Loading is switched on before the launch, so the view shows it before
                        // the coroutine can complete. VerifyOtpTask receives the code as read at
                        // click time.
                        viewModel.setLoading(true);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new VerifyOtpTask(viewModel, viewModelOtp, null));
                    }
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                OtpVerificationViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Requests a code with no length check and without setting the loading state
                    // here.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new SendOtpTask(viewModel, null));
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(OtpVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in mask 0x3, so the next bind reattaches the link and input listeners
            // from the new view model. The button listeners stay as they are, because they read
            // mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((OtpVerificationViewModel) variable);
            return true;
        }
        return false;
    }
}
