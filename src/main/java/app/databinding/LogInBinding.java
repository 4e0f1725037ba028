/*
 * Abstract binding for a log-in form that keeps typed references to two text inputs, the log-in
 * button and two links, plus a view model that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.LogInViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.DetailedLink;
import com.velveria.carista.ui.LinkButton;

public abstract class LogInBinding extends ViewDataBinding {

    public final LinkButton forgotPasswordLink;

    public final AppCompatButton logInButton;

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public final CaristaEditText passwordInput;

    public LogInViewModel viewModel;

    public final DetailedLink signUpLink;

    public final CaristaEditText usernameInput;

    /**
     * Argument order (username, forgot link, button, password, sign-up) differs from field
     * declaration order, so views must be passed in this order.
     */
    public LogInBinding(Object obj, View view, CaristaEditText usernameInput, LinkButton forgotPasswordLink, AppCompatButton logInButton, CaristaEditText passwordInput, DetailedLink signUpLink) {
        // The 4 reserves four local observable slots, indexed 0 to 3, for registering LiveData
        // through updateLiveDataRegistration.
        super(obj, view, 4);
        this.usernameInput = usernameInput;
        this.forgotPasswordLink = forgotPasswordLink;
        this.logInButton = logInButton;
        this.passwordInput = passwordInput;
        this.signUpLink = signUpLink;
    }

    public abstract void setViewModel(LogInViewModel logInViewModel);
}
