/*
 * Toggles the in-app browser's page menu between shown and gone on each click.
 */
package listeners;

import android.view.View;

import com.velveria.carista.WebViewActivity;

/**
 * Click handler of the in-app browser's toolbar (kind 11): the dropdown icon opens the page menu,
 * or closes it when it is open.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // target must be a WebViewActivity; any other object throws ClassCastException.
        WebViewActivity activity = (WebViewActivity) target;
        View menu = activity.getBinding().webViewMenu.getRoot();
        // Only VISIBLE counts as open, so INVISIBLE and GONE both become VISIBLE.
        menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
