/*
 * Declares the one call that injects dependencies into an activity that shows available tools.
 */
package app.continuations;

import com.velveria.carista.ShowAvailableToolsActivity;

public interface ShowAvailableToolsActivityInjector {
    void injectShowAvailableToolsActivity(ShowAvailableToolsActivity showAvailableToolsActivity);
}
