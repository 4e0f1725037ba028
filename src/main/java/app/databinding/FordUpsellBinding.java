/*
 * Abstract binding exposing a submit button and a view-model field that subclasses set through
 * setFordUpsellViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.FordUpsellAdapterViewModel;

public abstract class FordUpsellBinding extends ViewDataBinding {
    public final Button submitButton;
    public FordUpsellAdapterViewModel mFordUpsellViewModel;

    public FordUpsellBinding(Object _bindingComponent, View _root, Button submitButton) {
        // Reserves one observable-field slot for the subclass; the view-model field stays null
        // until it is set.
        super(_bindingComponent, _root, 1);
        this.submitButton = submitButton;
    }

    public abstract void setFordUpsellViewModel(FordUpsellAdapterViewModel fordUpsellAdapterViewModel);
}
