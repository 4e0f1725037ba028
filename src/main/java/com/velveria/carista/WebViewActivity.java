/*
 * Shows a web page in a WebView, taking the starting address from WebViewViewModel. In onCreate it
 * wires the data-bound layout, hides the bottom navigation, and subscribes handlers to the view
 * model's three one-shot events. It also installs a client that keeps the view model's url and the
 * address text in step with followed links, plus a progress bar that hides at 100%. The page loads
 * only after all of that wiring is done.
 */
package com.velveria.carista;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.net.URL;

import app.databinding.WebViewBinding;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listeners.ClickHandler;
import app.continuations.CopyToClipboardAction;
import app.continuations.HiltComponentViewModelBase;
import app.continuations.WebViewDropdownHider;
import app.continuations.WebViewFinishLambda;
import app.continuations.WebViewTouchListener;

public final class WebViewActivity extends HiltComponentViewModelBase<WebViewViewModel> {
    public static final int defaultCode = 0;
    /**
     * The layout is inflated on the first getBinding call and reused afterwards, so every call in
     * onCreate works on the same view tree.
     */
    public final Lazy binding$delegate;

    public WebViewActivity() {
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = getLayoutInflater();
                // Reads static fields so the binding classes are initialised before inflating.
                int i10 = WebViewBinding.LAYOUT_FLAGS;
                androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
                return (WebViewBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, com.velveria.carista.R.layout.web_view_activity, null, false);
            }
        }
        this.binding$delegate = LazyKt.lazy(new BindingInflater());
    }

    @Override
    public final Class<WebViewViewModel> getViewModelClass() {
        return WebViewViewModel.class;
    }

    public final WebViewBinding getBinding() {
        return (WebViewBinding) binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root is inflated without a parent and then becomes the whole content view.
        setContentView(getBinding().getRoot());
        View bottomNavigationView = this.bottomNavigation;
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottomNavigationView");
        // The bottomNavigation view must exist by this point, because the null check throws
        // otherwise.
        bottomNavigationView.setVisibility(View.GONE);
        getBinding().dropdownIcon.setOnClickListener(new ClickHandler(this, 11));

        // Each event stream gets its own handler wrapped in a LiveDataObserver and bound to this
        // activity's lifecycle, so handlers only run while the activity is active.
        LiveData urlLoadData = ((WebViewViewModel) viewModel).urlLoadEvent;
        WebViewDropdownHider dropdownHider = new WebViewDropdownHider(this);
        urlLoadData.observe(this, new LiveDataObserver(dropdownHider));

        LiveData pageFinishedData = ((WebViewViewModel) viewModel).pageFinishedEvent;
        CopyToClipboardAction copyToClipboard = new CopyToClipboardAction(this);
        pageFinishedData.observe(this, new LiveDataObserver(copyToClipboard));

        LiveData errorData = ((WebViewViewModel) viewModel).errorEvent;
        WebViewFinishLambda finishLambda = new WebViewFinishLambda(this);
        errorData.observe(this, new LiveDataObserver(finishLambda));

        // The root and the WebView itself get separate touch listeners, told apart by the second
        // constructor argument.
        getBinding().getRoot().setOnTouchListener(new WebViewTouchListener(this, 0));
        getBinding().webView.setOnTouchListener(new WebViewTouchListener(this, 1));

        // Both the main binding and the menu binding need a lifecycle owner for their LiveData
        // expressions to update, and they share the same view model.
        getBinding().setLifecycleOwner(this);
        getBinding().setViewModel(viewModel);
        getBinding().webViewMenu.setLifecycleOwner(this);
        getBinding().webViewMenu.setViewModel(viewModel);

        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                Uri uri = null;
                if (view != null) {
                    view.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
                }

                TextView urlTextView = getBinding().pageUrlText;

                WebViewViewModel viewModel = (WebViewViewModel) WebViewActivity.this.viewModel;
                if (webResourceRequest != null) {
                    uri = webResourceRequest.getUrl();
                }
                String url = String.valueOf(uri);
                viewModel.getClass();

                // Overwrites the view model's url with every followed link, so it always holds the
                // page the user is actually on.
                viewModel.url = url;

                String hostName = null;

                // Shows only the host when the address can be parsed, otherwise the full address.
                try {
                    // java.net.URL throws for addresses whose protocol it does not recognise, and
                    // that case falls back to showing the full address.
                    hostName = new URL(url).getHost();
                    Intrinsics.checkNotNullExpressionValue(hostName, "{\n            URL(url).host\n        }");
                } catch (Exception unused) {
                    hostName = url;
                }

                urlTextView.setText(hostName);

                // Returning false lets the WebView carry on with the navigation in addition to the
                // explicit loadUrl call above.
                return false;
            }
        });

        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int i10) {
                // The progress bar stays visible for every value below 100 and is hidden once
                // loading reaches 100.
                getBinding().progressBar.setProgress(i10);

                View progressBar = getBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                int visibility = (i10 != 100 ? 1 : 0) != 0 ? View.VISIBLE : View.GONE;
                progressBar.setVisibility(visibility);
            }
        });

        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so pages are always fetched from the network.
        getBinding().webView.getSettings().setCacheMode(2);
        // Loads whatever url holds when onCreate runs. That is an empty string unless the
        // launching intent supplied one.
        getBinding().webView.loadUrl(((WebViewViewModel) viewModel).url);
        // The address bar shows the host of the page that opens, as it does for a followed link.
        getBinding().pageUrlText.setText(Uri.parse(((WebViewViewModel) viewModel).url).getHost());
    }
}
