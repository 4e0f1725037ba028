/*
 * Declares a single callback that receives an account activity instance.
 */
package app.continuations;

import com.velveria.carista.AccountActivity;

public interface AccountActivityCallback {
  void onAccountActivity(AccountActivity activity);
}
