/*
 * Declares the views of an in-app web page screen: the menu button and its dropdown icon, the
 * included menu layout as its own WebViewMenuBinding, the page address text, a progress bar and
 * the WebView, plus the WebViewViewModel. The one passed to the superclass gives the included menu
 * binding local field id 0, which WebViewBindingImpl observes to learn of changes inside the menu.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.WebViewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    public WebViewViewModel viewModel;

    public final AppCompatButton menuButton;

    public final ImageView dropdownIcon;

    public final WebViewMenuBinding webViewMenu;

    public final TextView pageUrlText;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root, AppCompatButton menuButton, ImageView dropdownIcon, WebViewMenuBinding webViewMenu, TextView pageUrlText, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, 1);
        this.menuButton = menuButton;
        this.dropdownIcon = dropdownIcon;
        this.webViewMenu = webViewMenu;
        this.pageUrlText = pageUrlText;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewViewModel viewModel);
}
