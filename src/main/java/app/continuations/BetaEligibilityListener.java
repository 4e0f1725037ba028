/*
 * Single-method callback interface that receives the beta eligibility activity.
 */
package app.continuations;

import com.velveria.carista.BetaEligibilityActivity;

public interface BetaEligibilityListener {
  void onEligibilityChecked(BetaEligibilityActivity activity);
}
