/*
 * A one-method contract that injects into a given PlaygroundActivity.
 */
package app.continuations;

import com.velveria.carista.PlaygroundActivity;

public interface PlaygroundActivityInjector {

    void inject(PlaygroundActivity activity);
}
