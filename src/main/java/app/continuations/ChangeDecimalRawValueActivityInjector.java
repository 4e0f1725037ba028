/*
 * Injection entry point the activity component exposes for the decimal raw value screen.
 */
package app.continuations;

import com.velveria.carista.ChangeDecimalRawValueActivity;

public interface ChangeDecimalRawValueActivityInjector {
    void injectChangeDecimal(ChangeDecimalRawValueActivity controllerActivity);
}
