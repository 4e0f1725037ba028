/*
 * Adds one-time injection for a live data activity on top of BaseDoorLockActivity: an
 * AttachListener is registered at construction, and injectOnce injects through the
 * ShowLiveDataInjector entry point at most once.
 */
package app.continuations;

import com.velveria.carista.ShowLiveDataActivity;

public abstract class InjectableShowLiveDataActivity extends BaseDoorLockActivity {
    public boolean injected = false;

    public InjectableShowLiveDataActivity() {
        addOnContextAvailableListener(new AttachListener(this));
    }

    /** AttachListener's entry: the same single injection as the base's listener. */
    public final void injectMembers() {
        injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            // Set before injecting, so a repeat call returns at once.
            this.injected = true;
            ShowLiveDataInjector entryPoint = (ShowLiveDataInjector) this.generatedComponent();
            // This object must be a ShowLiveDataActivity, or the cast throws.
            entryPoint.inject((ShowLiveDataActivity) this);
        }
    }
}
