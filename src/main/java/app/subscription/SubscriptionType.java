/*
 * Kinds of subscription; the store checks for PUSH to find the push entry whose local fields it
 * keeps.
 */
package app.subscription;

public enum SubscriptionType {
    EMAIL,
    SMS,
    PUSH
}
