package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.FullScanViewModel;

public abstract class FullScanBaseBinding extends ViewDataBinding {

    /**
     * @param _bindingComponent The binding component to use.
     * @param _root The root view of the layout.
     */
    public FullScanBaseBinding(Object _bindingComponent, View _root,
            TextView statusText, AppCompatImageView spinnerIcon) {
        // Two observed fields: FullScanBinding uses slot 0 for viewModel.state and slot 1 for
        // viewModel.status.
        super(_bindingComponent, _root, 2);
        this.statusText = statusText;
        this.spinnerIcon = spinnerIcon;
    }
    // The view model.
    public FullScanViewModel viewModel;
    public static final int NO_FLAGS = 0;
    public abstract void setViewModel(FullScanViewModel viewModel);
    public final TextView statusText;
    public final AppCompatImageView spinnerIcon;
}
