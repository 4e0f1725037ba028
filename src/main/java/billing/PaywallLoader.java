/*
 * A one-method contract: given a paywall, the loader delivers the result to the target's
 * onSkusLoaded callback.
 */
package billing;

import com.adapty.models.AdaptyPaywall;

/**
 * Loads the store items (products) of a paywall and hands them to the pricing screen as
 * PricingItems; null when they could not be loaded.
 */
public interface PaywallLoader {
    void load(AdaptyPaywall paywall, OperationState.Fulfillable target);
}
