/*
 * Holds the register form's five CaristaEditText fields and one LinkButton for a concrete binding,
 * along with the RegisterViewModel it assigns in setViewModel. The 10 passed to ViewDataBinding
 * reserves ten observable local fields, indexed 0 to 9, for that subclass to register.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.RegisterViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.LinkButton;

public abstract class RegisterBindingBase extends ViewDataBinding
{

    public static final int NO_FLAGS = 0;
    public final CaristaEditText firstEdit;
    public final CaristaEditText fifthEdit;
    public final CaristaEditText fourthEdit;
    public final LinkButton linkButton;
    public final CaristaEditText secondEdit;
    public final CaristaEditText thirdEdit;
    public RegisterViewModel viewModel;
    
    /**
     * fifthEdit comes after linkButton in this parameter list, unlike the field order, so callers
     * must follow the list.
     */
    public RegisterBindingBase(final Object bindingComponent, final View view, final CaristaEditText firstEdit, final CaristaEditText secondEdit, final CaristaEditText thirdEdit, final CaristaEditText fourthEdit, final LinkButton linkButton, final CaristaEditText fifthEdit) {
        super(bindingComponent, view, 10);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.linkButton = linkButton;
        this.fifthEdit = fifthEdit;
    }
    
    public abstract void setViewModel(final RegisterViewModel viewModel);
}
