/*
 * Single-method contract for handling a notification's JSON payload, given its type, its receipt
 * time in milliseconds and whether a condition was set via the notification.
 */
package notification3;

import android.content.Context;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import kotlin.Unit;

public interface NotificationDataProcessor {
	Object processNotificationData(Context context, int notificationType,
	                               JSONObject notificationData, boolean conditionSetViaNotification,
	                               long receivedMillis, Continuation<? super Unit> continuation);
}
