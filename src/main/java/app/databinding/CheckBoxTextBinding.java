/*
 * Holds a check box and its text view from one layout; the zero passed to the base constructor
 * means this binding observes no LiveData or observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxTextBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;
    public final TextView textView;
    public CheckBoxTextBinding(Object _bindingComponent, View _root
        , AppCompatCheckBox checkBox
        , TextView textView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.textView = textView;
    }
}
