/*
 * Declares the views of a feature details screen: a connect button, a content container, a label
 * with its icon and an action button, plus the FeatureDetailsViewModel they display. Subclasses
 * implement setViewModel, and the zero passed to the superclass means no LiveData or observable
 * field is tracked by local id.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.FeatureDetailsViewModel;
import com.velveria.carista.ui.ConnectButton;

public abstract class FeatureDetailsBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public FeatureDetailsViewModel viewModel;

    public final ConnectButton connectButton;

    public final LinearLayoutCompat container;

    public final AppCompatTextView label;

    public final AppCompatImageView icon;

    public final MaterialButton actionButton;

    public FeatureDetailsBinding(Object _bindingComponent, View _root, ConnectButton connectButton, LinearLayoutCompat container, AppCompatTextView label, AppCompatImageView icon, MaterialButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.connectButton = connectButton;
        this.container = container;
        this.label = label;
        this.icon = icon;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(FeatureDetailsViewModel viewModel);
}
