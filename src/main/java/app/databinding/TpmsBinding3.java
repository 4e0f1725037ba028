/*
 * Declares a binding with no view references and a single view model variable, and reserves one
 * observable slot in which a subclass can register a LiveData or observable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.TpmsViewModel;

public abstract class TpmsBinding3 extends ViewDataBinding {
    // variables
    public TpmsViewModel mViewModel;

    public TpmsBinding3(Object _bindingComponent, View _root
            ) {
        super(_bindingComponent, _root, 1);
    }
    public abstract void setViewModel(TpmsViewModel ViewModel);

    public static final int sIndex = 0;

}
