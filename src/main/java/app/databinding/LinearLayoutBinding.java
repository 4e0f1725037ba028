/*
 * Exposes the layout's LinearLayoutCompat as container for code that fills it; the zero field
 * count means the binding itself watches no data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    public static final int NONE;
    public final LinearLayoutCompat container;

    static {
        NONE = 0;
    }

    public LinearLayoutBinding(Object _bindingComponent, View _root
        , LinearLayoutCompat container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
