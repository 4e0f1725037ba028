/*
 * Entry points of the OneSignal SDK: initialisation with a context, login with one or two strings,
 * logout, and the user and in-app message managers.
 */
package ie;

import android.content.Context;

import com.onesignal.inAppMessages.IInAppMessagesManager;

public interface a_2 {
    IInAppMessagesManager getInAppMessages();

    com.onesignal.user.IUserManager getUser();

    boolean initWithContext(Context context, String str);

    void login(String str);

    void login(String str, String str2);

    void logout();
}
