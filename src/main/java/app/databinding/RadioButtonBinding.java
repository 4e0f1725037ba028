/*
 * Groups a radio button, its label text view and an image view from one inflated layout; the
 * constructor takes them in that order, and the zero field count means this binding observes no
 * data.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {

    public static final int NONE;
    public final AppCompatImageView imageView;
    public final RadioButton radioButton;
    public final TextView textView;

    static {
        NONE = 0;
    }

    public RadioButtonBinding(Object _bindingComponent, View _root
        , RadioButton radioButton
        , TextView textView
        , AppCompatImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
        this.textView = textView;
        this.imageView = imageView;
    }
}
