/*
 * Read-only view of an outcome: name, weight, timestamps, session and notification IDs.
 */
package app.outcome;

import org.json.JSONArray;

import session.Session;

public interface OutcomeEvent {
  String getName();

  float getWeight();

  long getTimestamp();

  long getSessionTime();

  Session getSession();

  JSONArray getNotificationIds();
}
