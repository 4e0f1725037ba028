/*
 * Carries an operation's notice as a list of intents plus a notification id. The list is copied
 * into the array the parent uses for the tap, and the list field, which hides the parent's array,
 * keeps the caller's list.
 */
package com.velveria.carista.service;

import android.content.Intent;

import java.util.List;

/**
 * The notification of an operation started from an older screen: the text, the notification id
 * and the back stack of intents that tapping it opens.
 */
public class NotificationInfo extends CommunicationService.OperationNotice {
    public final List<Intent> intents;
    public final int notificationId;

    public NotificationInfo(List<Intent> intents, int notificationId, String text) {
        super(intents.toArray(new Intent[0]), text);
        this.intents = intents;
        this.notificationId = notificationId;
    }
}
