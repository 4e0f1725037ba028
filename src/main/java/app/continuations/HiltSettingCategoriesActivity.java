/*
 * Activity base that registers an injection listener at construction and injects its members once
 * through its generated component.
 */
package app.continuations;

import com.velveria.carista.ShowSettingCategoriesActivity;

public abstract class HiltSettingCategoriesActivity extends BaseDoorLockActivity {

    public boolean injected = false;

    public HiltSettingCategoriesActivity() {
        addOnContextAvailableListener(new ShowLiveDataInjectionListener(this));
    }

    public final void injectMembers() {
        // After the first injection the flag turns repeat calls into no-ops.
        if (!injected) {
            injected = true;
            ((ShowSettingCategoriesInjector) generatedComponent()).injectActivity((ShowSettingCategoriesActivity) this);
        }
    }
}
