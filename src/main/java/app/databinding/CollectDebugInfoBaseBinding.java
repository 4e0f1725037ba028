package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.CollectDebugInfoViewModel;

public abstract class CollectDebugInfoBaseBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     */
    public CollectDebugInfoBaseBinding(Object _bindingComponent, View _root) {
        // Zero observed fields: this layout registers no LiveData, so onFieldChange has nothing to
        // track.
        super(_bindingComponent, _root, 0);
    }
    // The view model.
    public CollectDebugInfoViewModel viewModel;
    public static final int NO_FLAGS = 0;
    public abstract void setViewModel(CollectDebugInfoViewModel viewModel);
}
