/*
 * Exposes the single linear container view of its layout; no variables are declared, and the zero
 * given to the superclass means no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    public final LinearLayoutCompat container;

    public ContainerBinding2(Object _bindingComponent, View _root, LinearLayoutCompat container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
