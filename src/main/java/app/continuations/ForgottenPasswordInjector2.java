/*
 * Declares the single injection entry point for the forgotten-password activity.
 */
package app.continuations;

import com.velveria.carista.ForgottenPasswordActivity;

public interface ForgottenPasswordInjector2 {
  void inject(ForgottenPasswordActivity param);
}
