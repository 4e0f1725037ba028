/*
 * Declares one method, inject, taking a PricingActivity instance.
 */
package app.continuations;

import com.velveria.carista.PricingActivity;

public interface PricingActivityInjector {

    void inject(PricingActivity activity);

}
