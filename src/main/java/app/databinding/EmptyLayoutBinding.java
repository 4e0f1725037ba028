/*
 * Base binding for a layout with no variables and no observed fields, adding only an
 * onBindingChanged hook for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public abstract void onBindingChanged();

    public EmptyLayoutBinding(Object localFieldCount, View root0) {
        super(localFieldCount, root0, 0);
}
}
