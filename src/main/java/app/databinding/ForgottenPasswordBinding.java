/*
 * Base binding that holds a reset button, a password input and a view model field, and leaves
 * setViewModel() to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ForgottenPasswordBinding extends ViewDataBinding {
  public static final int LAYOUT_VARIANT=0;
  // views
  public final androidx.appcompat.widget.AppCompatButton resetButton;
  public final com.velveria.carista.ui.CaristaEditText passwordInput;
  // variables
  public com.velveria.carista.ForgottenPasswordViewModel viewModel;
  public ForgottenPasswordBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatButton resetButton, com.velveria.carista.ui.CaristaEditText passwordInput) {
    // The 2 is the number of observable slots a subclass can register.
    super(bindingComponent, root, 2);
    this.resetButton = resetButton;
    this.passwordInput = passwordInput;
  }
  public abstract void setViewModel(com.velveria.carista.ForgottenPasswordViewModel ViewModel);
}
