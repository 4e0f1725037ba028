/*
 * Listener told when a session starts, becomes active, and ends with its duration.
 */
package session;

public interface SessionListener {

	void onSessionStarted();
	void onSessionActive();
	void onSessionEnded(long duration);
}
