/*
 * Single-method check that reports through isFulfilled whether a condition currently holds.
 */
package app.vehicle;

public interface Condition {
    boolean isFulfilled();
}
