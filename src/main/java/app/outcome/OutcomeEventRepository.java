/*
 * Kotlin suspend-style operations that send outcome events: by name, with a value, as a unique
 * event, or for a session end with its duration, each continuation receiving an OutcomeEvent.
 */
package app.outcome;

import kotlin.coroutines.Continuation;

public interface OutcomeEventRepository {
  Object sendOutcomeEvent(String name, Continuation<? super OutcomeEvent> cont);

  Object sendOutcomeEventWithValue(String name, float value, Continuation<? super OutcomeEvent> cont);

  Object sendUniqueOutcomeEvent(String name, Continuation<? super OutcomeEvent> cont);

  Object sendSessionEndOutcomeEvent(long sessionDuration, Continuation<? super OutcomeEvent> cont);
}
