/*
 * Context-available listener that injects its activity as a SuccessfulPurchaseActivity, through
 * the generated component cast to SuccessfulPurchaseActivityInjector.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.SuccessfulPurchaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the successful purchase activity the first time its context is available.
 */
public final class SuccessfulPurchaseInjector implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public SuccessfulPurchaseInjector(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    InjectableActivity activity = this.activity;
    // The flag is set before injecting, so repeated context callbacks inject only once; the
    // activity must be a SuccessfulPurchaseActivity or the cast throws.
    if (!activity.injected) {
      activity.injected = true;
      ((SuccessfulPurchaseActivityInjector) activity.generatedComponent())
          .inject((SuccessfulPurchaseActivity) activity);
    }
  }
}
