/*
 * A single yes-or-no check that is asked before a guarded action runs.
 */
package app.vehicle;

/**
 * Whether a guarded view-model action may run now.
 */
public interface GuardCondition {
    boolean isMet();
}
