/*
 * Injection entry point the activity component exposes for the bitwise raw value screen.
 */
package app.continuations;

import com.velveria.carista.ChangeBitwiseRawValueActivity;

public interface ChangeBitwiseRawValueActivityInjector {
    void injectChangeBitwiseRawValue(ChangeBitwiseRawValueActivity baseDtcActivity);
}
