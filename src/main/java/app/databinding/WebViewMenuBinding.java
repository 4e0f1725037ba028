/*
 * Declares the three row containers of the web page menu and the WebViewViewModel they act on.
 * WebViewBindingImpl holds an instance as its included child and passes it its lifecycle owner,
 * invalidation and binding passes. The zero local field count means this binding observes nothing
 * by local id.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.WebViewViewModel;

public abstract class WebViewMenuBinding extends ViewDataBinding {

    public WebViewViewModel viewModel;

    public final LinearLayoutCompat firstContainer;

    public final LinearLayoutCompat secondContainer;

    public final LinearLayoutCompat thirdContainer;

    public WebViewMenuBinding(Object _bindingComponent, View _root, LinearLayoutCompat firstContainer, LinearLayoutCompat secondContainer, LinearLayoutCompat thirdContainer) {
        super(_bindingComponent, _root, 0);
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    public abstract void setViewModel(WebViewViewModel viewModel);
}
