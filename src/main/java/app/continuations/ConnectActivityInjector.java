/*
 * Injection entry point for the connect screen, reached through the activity component.
 */
package app.continuations;

import com.velveria.carista.ConnectActivity;

public interface ConnectActivityInjector {
    void injectConnect(ConnectActivity controllerActivity);
}
