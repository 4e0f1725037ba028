/*
 * Abstract binding base for a row with a text view and a switch inside a linear layout, plus a
 * nullable checked value that a concrete subclass applies.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {
    public final LinearLayoutCompat linearLayout;
    public final SwitchCompat switchItemSwitch;
    public final AppCompatTextView textView;
    public Boolean mChecked;

    public SwitchItemBinding(Object bindingComponent, View root
        , LinearLayoutCompat linearLayout, SwitchCompat switchItemSwitch, AppCompatTextView textView) {
        // Passes 0 as the number of observable fields, since the checked value is a plain Boolean
        // rather than an observable.
        super(bindingComponent, root, 0);
        this.linearLayout = linearLayout;
        this.switchItemSwitch = switchItemSwitch;
        this.textView = textView;
    }
    public abstract void setChecked(Boolean checked);

}
