/*
 * Declares the method that injects dependencies into the data-id input activity.
 */
package app.continuations;

import com.velveria.carista.InputDataIdActivity;

public interface InputDataIdInjector2 {
    void inject(InputDataIdActivity activity);
}
