/*
 * A one-method contract that injects into a given MainActivity.
 */
package app.continuations;

import com.velveria.carista.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity activity);
}
