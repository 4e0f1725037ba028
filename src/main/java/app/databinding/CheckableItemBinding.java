/*
 * Declares a binding for one checkable list row, exposing its CheckedTextView and the string
 * resource id that setStringRes stores for the concrete subclass to display.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final CheckedTextView checkedView;

    public int stringResId;

    public CheckableItemBinding(Object obj, View view, CheckedTextView checkedTextView) {
        super(obj, view, 0);
        this.checkedView = checkedTextView;
    }

    public abstract void setStringRes(int i);
}
