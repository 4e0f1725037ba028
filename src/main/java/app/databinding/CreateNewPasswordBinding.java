/*
 * Declares the abstract binding for a screen with a password field and a submit button. It holds
 * both views and a nullable CreateNewPasswordViewModel, which concrete subclasses apply through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.CreateNewPasswordViewModel;
import com.velveria.carista.ui.CaristaEditText;

public abstract class CreateNewPasswordBinding extends ViewDataBinding {

    public CreateNewPasswordBinding(Object _bindingComponent, View _root, CaristaEditText passwordField, MaterialButton submitButton) {
        // The last argument tells ViewDataBinding how many observable fields this binding may
        // register listeners for, here two.
        super(_bindingComponent, _root, 2);
        this.passwordField = passwordField;
        this.submitButton = submitButton;
    }
    @NonNull
    public final CaristaEditText passwordField;
    @NonNull
    public final MaterialButton submitButton;
    public abstract void setViewModel(@Nullable CreateNewPasswordViewModel viewModel);
    @Nullable
    public CreateNewPasswordViewModel viewModel;
    public static final int layoutId = 0;
}
