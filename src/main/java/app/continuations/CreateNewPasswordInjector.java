/*
 * Declares the method that injects dependencies into the new-password activity.
 */
package app.continuations;

import com.velveria.carista.CreateNewPasswordActivity;

public interface CreateNewPasswordInjector {
    void inject(CreateNewPasswordActivity activity);
}
