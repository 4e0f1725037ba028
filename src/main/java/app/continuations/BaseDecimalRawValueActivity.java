/*
 * Adds a one-time injection for the decimal raw value screen on top of RawValuesActivityBase, and
 * registers a context-available listener in its constructor.
 */
package app.continuations;

import com.velveria.carista.ChangeDecimalRawValueActivity;

public abstract class BaseDecimalRawValueActivity extends RawValuesActivityBase {
    public boolean injected3 = false;


    public BaseDecimalRawValueActivity() {
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }


    @Override
    public final void injectIfNeeded() {
        // The flag is set before injecting, so repeated calls inject at most once.
        if (!this.injected3) {
            this.injected3 = true;
            ((ChangeDecimalRawValueActivityInjector)this.generatedComponent()).injectChangeDecimal((ChangeDecimalRawValueActivity)this);
        }

    }
}
