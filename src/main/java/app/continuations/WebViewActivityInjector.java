/*
 * Declares the one call that injects dependencies into a web view activity.
 */
package app.continuations;

import com.velveria.carista.WebViewActivity;

public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
