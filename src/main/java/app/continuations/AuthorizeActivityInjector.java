/*
 * Declares the one call that injects dependencies into an authorize activity.
 */
package app.continuations;

import com.velveria.carista.AuthorizeActivity;

public interface AuthorizeActivityInjector {
    void injectAuthorizeActivity(AuthorizeActivity authorizeActivity);
}
