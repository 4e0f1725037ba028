/*
 * Base for a layout with no named views or variables; subclasses implement onBind, and no fields
 * are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    public SimpleLayoutBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void onBind();
}
