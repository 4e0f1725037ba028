/*
 * Declares the one call that injects dependencies into a Ford upsell adapter activity.
 */
package app.continuations;

import com.velveria.carista.FordUpsellAdapterActivity;

public interface FordUpsellAdapterActivityInjector {
    void injectFordUpsellAdapterActivity(FordUpsellAdapterActivity fordUpsellAdapterActivity);
}
