/*
 * Kotlin suspend-style contract for showing a notification, with the continuation receiving a
 * Boolean result.
 */
package app.notification2;

import kotlin.coroutines.Continuation;
import notification2.Notification;

public interface NotificationDisplayer {

  Object displayNotification(Notification notification, Continuation<? super Boolean> cont);
}
