package config;

/**
 * Billing settings: the Adapty access level that unlocks the paid features.
 */
public final class BillingConfig {
    public final String premiumAccessLevel = "premium";
}
