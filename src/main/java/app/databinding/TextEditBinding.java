/*
 * Declares the action button and title view of a text editing screen, plus the TextEditViewModel
 * they display. The six passed to the superclass reserves local field ids 0 to 5, which
 * TextEditBindingImpl uses for the model's text, hint, title, validator, unlocked and
 * button-enabled LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.TextEditViewModel;
import com.velveria.carista.ui.CaristaTitleView;

public abstract class TextEditBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    public TextEditViewModel viewModel;

    public final MaterialButton actionButton;

    public final CaristaTitleView titleView;

    public TextEditBinding(Object _bindingComponent, View _root, MaterialButton actionButton, CaristaTitleView titleView) {
        super(_bindingComponent, _root, 6);
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(TextEditViewModel viewModel);
}
