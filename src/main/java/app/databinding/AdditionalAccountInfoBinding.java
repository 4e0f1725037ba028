/*
 * Declares the binding type for an account-details form, with final references to its address,
 * phone, email and password inputs and its submit button, plus a view model that concrete
 * subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AdditionalAccountInfoViewModel;
import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.PhoneNumberComponent;

public abstract class AdditionalAccountInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public AdditionalAccountInfoViewModel viewModel;
    public final AddressTextComponent addressView;
    public final MaterialButton submitButton;

    public final CaristaEditText emailText;

    public final CaristaEditText passwordText;

    public final PhoneNumberComponent phoneView;

    public AdditionalAccountInfoBinding(Object obj, View view, AddressTextComponent addressTextComponent, MaterialButton materialButton, CaristaEditText caristaEditText, CaristaEditText caristaEditText2, PhoneNumberComponent phoneNumberComponent) {
        // The third argument reserves four slots in which a concrete subclass can register
        // observable fields or LiveData for change tracking.
        super(obj, view, 4);
        this.addressView = addressTextComponent;
        this.submitButton = materialButton;
        // The two edit texts are assigned by argument order: the first becomes the email field and
        // the second the password field.
        this.emailText = caristaEditText;
        this.passwordText = caristaEditText2;
        this.phoneView = phoneNumberComponent;
    }

    public abstract void setViewModel(AdditionalAccountInfoViewModel additionalAccountInfoViewModel);
}
