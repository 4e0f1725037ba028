/*
 * Declares a single hook that takes a MoreActivity to inject.
 */
package app.continuations;

import com.velveria.carista.MoreActivity;

public interface MoreInjector {
    void inject(MoreActivity moreActivity);
}
