/*
 * Declares the one call that injects dependencies into a live data activity.
 */
package app.continuations;

import com.velveria.carista.LiveDataActivity;

public interface LiveDataActivityInjector2 {
    void injectLiveDataActivity(LiveDataActivity liveDataActivity);
}
