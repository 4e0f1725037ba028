/*
 * A one-argument function for the web view screen. It ignores its argument, hides the menu
 * overlay, opens the view model's URL in a browser, and then finishes the activity.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.App;
import com.velveria.carista.WebViewActivity;
import com.velveria.carista.WebViewViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewFinishLambda extends Lambda implements Function1 {
    public final WebViewActivity activity;

    public WebViewFinishLambda(WebViewActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        WebViewActivity activity = this.activity;
        View view = activity.getBinding().webViewMenu.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.webViewMenu.root");
        // The menu is hidden first, so it is closed even though the activity finishes right after.
        view.setVisibility(View.GONE);

        App.openUrlInBrowser(activity, ((WebViewViewModel) activity.viewModel).url);
        // The activity is finished only after the URL has been handed to the browser, so the URL
        // is still read from a live view model.
        this.activity.finish();

        return Unit.INSTANCE;
    }
}
