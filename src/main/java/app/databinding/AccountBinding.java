package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AccountViewModel;
import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.AvatarView;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.PhoneNumberComponent;

/**
 * Holds typed references to the account screen's views. A subclass fills them from the mapped
 * bindings array, and the view model arrives through setViewModel.
 */
public abstract class AccountBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     * @param addressComponent The view with ID address_text_component.
     * @param avatarView The view with ID avatar_view.
     * @param changePasswordButton The view with ID btn_change_password.
     * @param deleteAccountButton The view with ID btn_delete_acc.
     * @param logoutButton The view with ID btn_logout.
     * @param saveButton The view with ID btn_save.
     * @param emailEdit The view with ID et_email.
     * @param firstNameEdit The view with ID et_first_name.
     * @param lastNameEdit The view with ID et_last_name.
     */
    public AccountBinding(Object _bindingComponent, View _root,
            AddressTextComponent addressComponent, AvatarView avatarView,
            MaterialButton changePasswordButton, MaterialButton deleteAccountButton,
            MaterialButton logoutButton, MaterialButton saveButton, CaristaEditText emailEdit,
            CaristaEditText firstNameEdit, CaristaEditText lastNameEdit,
            PhoneNumberComponent phoneNumberComponent) {
        // Two observed fields: AccountBinding2 uses slot 0 for viewModel.phoneCodes and slot 1 for
        // viewModel.viewState.
        super(_bindingComponent, _root, 2);
        this.addressComponent = addressComponent;
        this.avatarView = avatarView;
        this.changePasswordButton = changePasswordButton;
        this.deleteAccountButton = deleteAccountButton;
        this.logoutButton = logoutButton;
        this.saveButton = saveButton;
        this.emailEdit = emailEdit;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.phoneNumberComponent = phoneNumberComponent;
    }
    // The view model.
    public AccountViewModel viewModel;
    public static final int NO_FLAGS = 0;
    public final AddressTextComponent addressComponent;
    public final AvatarView avatarView;
    public final MaterialButton changePasswordButton;
    public final MaterialButton deleteAccountButton;
    public final MaterialButton logoutButton;
    public final MaterialButton saveButton;
    public final CaristaEditText emailEdit;
    public final CaristaEditText firstNameEdit;
    public final CaristaEditText lastNameEdit;
    public final PhoneNumberComponent phoneNumberComponent;
    /**
     * AccountBinding2 stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(AccountViewModel viewModel);
}
