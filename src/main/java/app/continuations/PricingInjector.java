/*
 * Context-available listener that injects its activity as a PricingActivity, through the generated
 * component cast to PricingActivityInjector.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.PricingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the pricing activity the first time its context is available.
 */
public final class PricingInjector implements OnContextAvailableListener {
  public final HiltActivityBase activity;

  public PricingInjector(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltActivityBase activity = this.activity;
    // The flag is set first, so later context callbacks skip injection; a non-PricingActivity
    // makes the cast throw.
    if (!activity.injected) {
      activity.injected = true;
      ((PricingActivityInjector) activity.generatedComponent())
          .inject((PricingActivity) activity);
    }
  }
}
