/*
 * Declares the one call that injects dependencies into a check-codes activity.
 */
package app.continuations;

import com.velveria.carista.CheckCodesActivity;

public interface CheckCodesActivityInjector {
    void injectCheckCodesActivity(CheckCodesActivity checkCodesActivity);
}
