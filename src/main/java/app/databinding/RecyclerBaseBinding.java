package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     * @param recyclerView The view with ID recycler_view.
     */
    public RecyclerBaseBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView) {
        // Zero observed fields: the layout exposes recyclerView only and binds no expressions.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
    public static final int NO_FLAGS = 0;
    public final RecyclerView recyclerView;
}
