/*
 * Subscribable session source that also exposes the current session's start time as a long.
 */
package session;

import ke.Subscribable;

public interface SessionSource extends Subscribable {

	long getStartTime();
	@Override
	boolean getHasSubscribers();

	@Override
	void subscribe(Object callback);
	@Override
	void unsubscribe(Object callback);
}
