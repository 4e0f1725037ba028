/*
 * Declares the one call that injects dependencies into a feature details activity.
 */
package app.continuations;

import com.velveria.carista.FeatureDetailsActivity;

public interface FeatureDetailsActivityInjector {
    void injectFeatureDetailsActivity(FeatureDetailsActivity featureDetailsActivity);
}
