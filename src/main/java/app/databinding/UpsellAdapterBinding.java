/*
 * Base binding for an upsell page holding an icon, a scroll view, a text view and two buttons;
 * viewModel is the UpsellAdapterViewModel supplied through setViewModel, which subclasses
 * implement. The constructor takes the icon first and the text view last.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.UpsellAdapterViewModel;

public abstract class UpsellAdapterBinding extends ViewDataBinding {

    public static final int NONE;
    public final Button button;
    public final ImageView icon;
    public final ScrollView scrollView;
    public final Button secondaryButton;
    public UpsellAdapterViewModel viewModel;
    public final TextView textView;

    static {
        NONE = 0;
    }

    public UpsellAdapterBinding(Object _bindingComponent, View _root
        , ImageView icon
        , Button button
        , ScrollView scrollView
        , Button secondaryButton
        , TextView textView) {
        // A field count of one gives a subclass a single slot for an observed value.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.icon = icon;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
        this.textView = textView;
    }
    public abstract void setViewModel(UpsellAdapterViewModel ViewModel);
}
