/*
 * Injection entry point for the ECU list screen, called through the activity component.
 */
package app.continuations;

import com.velveria.carista.ShowEcuListActivity;

public interface ShowEcuListActivityInjector {
    void injectShowEcuList(ShowEcuListActivity activity);
}
