/*
 * Supplies one shared OutcomeRecorder whose three methods ignore every outcome and value, for
 * callers that need a recorder but must record nothing.
 */
package app.analytics.noop;

import app.analytics.OutcomeRecorder;

/** NoOp implementation of {@link OutcomeRecorder} */
public final class NoOpAnalytics {
  public static final NoOpOutcomeRecorder recorder = new NoOpOutcomeRecorder();

  public static final class NoOpOutcomeRecorder implements OutcomeRecorder {
    @Override
    public void addOutcome(String outcome) {}

    @Override
    public void addUniqueOutcome(String outcome) {}

    @Override
    public void addOutcomeWithValue(String outcome, float value) {}
  }
}
