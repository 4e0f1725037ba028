/*
 * Context-available listener that injects its activity as a ForgottenPasswordActivity, through the
 * generated component cast to ForgottenPasswordInjector2.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.ForgottenPasswordActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the forgotten password activity the first time its context is available.
 */
public final class ForgottenPasswordInjector implements OnContextAvailableListener {
  public final HiltActivityWithTypeBase activity;

  public ForgottenPasswordInjector(HiltActivityWithTypeBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltActivityWithTypeBase activity = this.activity;
    // The flag is set before injecting, so later context callbacks skip injection; the activity
    // must be a ForgottenPasswordActivity or the cast throws.
    if (!activity.injected) {
      activity.injected = true;
      ((ForgottenPasswordInjector2) activity.generatedComponent())
          .inject((ForgottenPasswordActivity) activity);
    }
  }
}
