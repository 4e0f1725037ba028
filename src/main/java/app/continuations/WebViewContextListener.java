package app.continuations;

import android.content.Context;

import com.velveria.carista.WebViewActivity;

public final class WebViewContextListener implements e.b_2 {
  public final HiltComponentViewModelBase owner;

  public WebViewContextListener(HiltComponentViewModelBase owner) { this.owner = owner; }

  @Override
  public final void a(Context context) {
    // The flag is set before injecting, so a repeated context callback never injects this activity
    // twice.
    if (!this.owner.injected) {
      this.owner.injected = true;
      ((WebViewActivityInjector) this.owner.b()).injectWebViewActivity((WebViewActivity) this.owner);
    }
  }
}
