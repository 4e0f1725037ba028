/*
 * Declares the method that injects dependencies into the unlock-setting activity.
 */
package app.continuations;

import com.velveria.carista.UnlockSettingActivity;

public interface UnlockSettingInjector2 {
    void inject(UnlockSettingActivity activity);
}
