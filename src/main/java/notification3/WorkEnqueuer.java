/*
 * Contract for starting to queue work for a received message, given its id, type, JSON data and
 * receipt timestamp.
 */
package notification3;

import android.content.Context;

import org.json.JSONObject;

public interface WorkEnqueuer {

	boolean beginEnqueueingWork(Context ctx, String messageId, int messageType,
	                                   JSONObject data, long receivedTimestamp, boolean displayImmediately,
	                                   boolean copyIntentFlags);
}
