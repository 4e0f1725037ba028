package ie;

import android.content.Context;

import vf.j_2;

/**
 * Exposes initialization, both login overloads, logout, and the user and in-app message accessors.
 */
public interface a_2 {
    j_2 getInAppMessages();

    yi.a_2 getUser();

    boolean initWithContext(Context context, String str);

    void login(String str);

    void login(String str, String str2);

    void logout();
}
