/*
 * Declares a single hook that takes a ChangeMultipleChoiceSettingActivity to inject.
 */
package app.continuations;

import com.velveria.carista.ChangeMultipleChoiceSettingActivity;

public interface ChangeMultipleChoiceSettingInjector {
    void inject(ChangeMultipleChoiceSettingActivity changeMultipleChoiceSettingActivity);
}
