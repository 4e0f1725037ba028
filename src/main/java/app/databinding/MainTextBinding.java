/*
 * Declares two text views bound to MainViewModel. The one passed to the superclass reserves a
 * single local field id for observation, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.MainViewModel;

public abstract class MainTextBinding extends ViewDataBinding {

    public MainViewModel viewModel;

    public final TextView firstText;

    public final TextView secondText;

    public MainTextBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
