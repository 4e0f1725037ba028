package app.analytics;

/** Interaces for classes that records outcomes for analytics */
public interface OutcomeRecorder {
  /**
   * Implementations may ignore every call, as NoOpOutcomeRecorder does.
   */
  void addOutcome(String outcome);

  void addUniqueOutcome(String outcome);

  void addOutcomeWithValue(String outcome, float value);
}
