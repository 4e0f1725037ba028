// Stand-in for the OneSignal push SDK 5.x (com.onesignal:OneSignal), which no registry here serves.
// Only the members the app calls; it keeps its state in memory and talks to no server.
package com.onesignal;

import android.content.Context;

import com.onesignal.inAppMessages.IInAppMessagesManager;
import com.onesignal.user.IUserManager;

public final class OneSignal {
    private static String appId;
    private static String externalId;
    private static IUserManager user = new IUserManager();
    private static final IInAppMessagesManager inAppMessages = new IInAppMessagesManager();

    private OneSignal() {
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
        return true;
    }

    public static IUserManager getUser() {
        return user;
    }

    public static IInAppMessagesManager getInAppMessages() {
        return inAppMessages;
    }

    public static void login(String externalId) {
        OneSignal.externalId = externalId;
    }

    public static String getExternalId() {
        return externalId;
    }

    /** Drops the signed-in user: a new anonymous user with a new push subscription id. */
    public static void logout() {
        externalId = null;
        user = new IUserManager();
    }
}
