/*
 * A one-argument function for the web view screen. It ignores its argument, hides the menu
 * overlay, and then shares the view model's current URL as text.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.WebViewActivity;
import com.velveria.carista.WebViewViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import support.IntentUtils;

public final class WebViewDropdownHider extends Lambda implements Function1 {

    public final WebViewActivity activity;

    public WebViewDropdownHider(WebViewActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        WebViewActivity activity = this.activity;
        View view = activity.getBinding().webViewMenu.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.webViewMenu.root");
        // GONE removes the menu from layout entirely, so it takes no space while the share sheet
        // is open.
        view.setVisibility(View.GONE);

        // The URL is read when the function runs, so whatever page is current at that moment is
        // shared.
        IntentUtils.shareText(activity, ((WebViewViewModel) activity.viewModel).url);

        return Unit.INSTANCE;
    }
}
