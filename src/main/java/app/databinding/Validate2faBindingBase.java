/*
 * Holds the views of the Validate2fa screen as final fields: a material button, a DetailedLink and
 * an OTPTextInput in codeInput. It also holds the Validate2faViewModel that a concrete binding
 * assigns in setViewModel. Passing 0 to ViewDataBinding reserves no observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.Validate2faViewModel;
import com.velveria.carista.ui.DetailedLink;
import com.velveria.carista.ui.OTPTextInput;

public abstract class Validate2faBindingBase extends ViewDataBinding
{

    public final MaterialButton button;
    public final OTPTextInput codeInput;
    public static final int NO_FLAGS = 0;
    public final DetailedLink link;
    public Validate2faViewModel viewModel;
    
    public Validate2faBindingBase(final Object bindingComponent, final View view, final MaterialButton button, final DetailedLink link, final OTPTextInput codeInput) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.link = link;
        this.codeInput = codeInput;
    }
    
    public abstract void setViewModel(final Validate2faViewModel viewModel);
}
