/*
 * Declares the binding for a code-entry layout that holds the code input view and the view model
 * variable. A static inflate creates the binding from the layout resource. No observable slots are
 * reserved, so view model changes reach the views only through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.OtpVerificationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.OTPTextInput;

public abstract class OtpVerificationBinding extends ViewDataBinding {
    // views
    public final OTPTextInput otpInput;
    // variables
    public OtpVerificationViewModel mViewModel;

    public OtpVerificationBinding(Object _bindingComponent, View _root, OTPTextInput otpInput
            ) {
        super(_bindingComponent, _root, 0);
        this.otpInput = otpInput;
    }
    public abstract void setViewModel(OtpVerificationViewModel ViewModel);

    public OtpVerificationViewModel getViewModel() {
        return mViewModel;
    }

    public static OtpVerificationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // binding's root view itself. The binding component passed is null.
        return (OtpVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.otp_verification_activity, null, false, null);
    }

}
