package notification3;

import android.content.Context;

import dn.d_2;

import org.json.JSONObject;

import ym.n_2;

/**
 * Handles one notification payload with its type, origin flag and receipt time.
 */
public interface NotificationDataProcessor {
	Object processNotificationData(Context context, int notificationType,
	                               JSONObject notificationData, boolean conditionSetViaNotification,
	                               long receivedMillis, d_2<? super n_2> continuation);
}
