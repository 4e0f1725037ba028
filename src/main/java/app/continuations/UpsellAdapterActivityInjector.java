/*
 * Injection entry point for the upsell adapter screen, called through the activity component.
 */
package app.continuations;

import com.velveria.carista.UpsellAdapterActivity;

public interface UpsellAdapterActivityInjector {
    void injectUpsellAdapter(UpsellAdapterActivity controllerActivity);
}
