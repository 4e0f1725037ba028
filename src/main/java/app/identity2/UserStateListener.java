/*
 * Callback contract that is handed a UserStateChange through onUserStateChange.
 */
package app.identity2;

public interface UserStateListener {
    void onUserStateChange(UserStateChange userStateChange);
}
