/*
 * Injects the web view screen through its component once, when a context first becomes available.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.WebViewActivity;

public final class WebViewContextListener implements OnContextAvailableListener {
  public final HiltComponentViewModelBase owner;

  public WebViewContextListener(HiltComponentViewModelBase owner) { this.owner = owner; }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so repeated callbacks are skipped.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((WebViewActivityInjector) this.owner.generatedComponent()).injectWebViewActivity((WebViewActivity) this.owner);
    }
  }
}
