/*
 * Declares the abstract binding for a trouble code layout that holds a TroubleCodeView and a
 * more-data button, with no variables to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ui.TroubleCodeView;

public abstract class TroubleCodeBinding extends ViewDataBinding {

    public TroubleCodeBinding(Object _bindingComponent, View _root, MaterialButton moreDataButton, TroubleCodeView troubleCodeView) {
        // No local field slots, because nothing in the layout is observed.
        super(_bindingComponent, _root, 0);
        this.moreDataButton = moreDataButton;
        this.troubleCodeView = troubleCodeView;
    }
    @NonNull
    public final MaterialButton moreDataButton;
    @NonNull
    public final TroubleCodeView troubleCodeView;
    public static final int layoutId = 0;
}
