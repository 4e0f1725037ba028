/*
 * Abstract activity base that injects the available-tools activity once. Its constructor registers
 * a listener that calls injectOnce, which sets the flag and then passes this, cast to
 * ShowAvailableToolsActivity, to the generated component's injector.
 */
package app.continuations;

import com.velveria.carista.ShowAvailableToolsActivity;

public abstract class ShowAvailableToolsBase extends BaseDoorLockActivity {
    public boolean injected;

    public ShowAvailableToolsBase() {
        this.injected = false;
        addOnContextAvailableListener(new ShowAvailableToolsInjector(this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ShowAvailableToolsActivityInjector) generatedComponent()).injectShowAvailableToolsActivity((ShowAvailableToolsActivity) this);
        }
    }
}
