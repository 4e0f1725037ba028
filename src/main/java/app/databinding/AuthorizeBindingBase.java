/*
 * Holds the views of an authorization layout as final fields: an onboarding view, three material
 * buttons, two link buttons and a scroll view. It also holds a view model field that the concrete
 * binding assigns in setViewModel. The 1 passed to ViewDataBinding reserves a single observable
 * local field for that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.AuthorizeViewModel;
import com.velveria.carista.ui.LinkButton;
import com.velveria.carista.util.AuthOnboardingView;

public abstract class AuthorizeBindingBase extends ViewDataBinding
{

    public final AuthOnboardingView authView;
    public final MaterialButton primaryButton;
    public static final int NO_FLAGS = 0;
    public final ScrollView scrollView;
    public final LinkButton secondLinkButton;
    public final MaterialButton secondaryButton;
    public final LinkButton linkButton;
    public final MaterialButton tertiaryButton;
    public AuthorizeViewModel viewModel;
    
    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this list, where secondLinkButton is last.
     */
    public AuthorizeBindingBase(final Object bindingComponent, final View view, final AuthOnboardingView authView, final MaterialButton primaryButton, final MaterialButton secondaryButton, final MaterialButton tertiaryButton, final LinkButton linkButton, final ScrollView scrollView, final LinkButton secondLinkButton) {
        super(bindingComponent, view, 1);
        this.authView = authView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.linkButton = linkButton;
        this.scrollView = scrollView;
        this.secondLinkButton = secondLinkButton;
    }
    
    public abstract void setViewModel(final AuthorizeViewModel viewModel);
}
