/*
 * Declares a single hook that takes a ShowLiveDataActivity to inject.
 */
package app.continuations;

import com.velveria.carista.ShowLiveDataActivity;

public interface ShowLiveDataInjector {
    void inject(ShowLiveDataActivity showLiveDataActivity);
}
