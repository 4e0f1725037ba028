/*
 * Declares two calls that report a notification's state, identified by user uid, device id and
 * notification id: one on receipt and one on opening.
 */
package app.notification;

import app.api.ApiException;

import app.push.PushNotification.NotificationState;

import dn.d_2;

import org.json.JSONException;

import ym.n_2;

public interface NotificationApi {

    /**
     * Unlike the opened call, this one can also throw JSONException.
     */
    Object updateNotificationAsReceived(
            String userUid,
            String deviceId,
            String notificationId,
            NotificationState state,
            d_2<? super n_2> continuation) throws ApiException, JSONException;

    Object updateNotificationAsOpened(
            String userUid,
            String deviceId,
            String notificationId,
            NotificationState state,
            d_2<? super n_2> continuation) throws ApiException;
}
