/*
 * Declares the single injection entry point for the log-in activity.
 */
package app.continuations;

import com.velveria.carista.LogInActivity;

public interface LogInInjector {
  void inject(LogInActivity activity);
}
