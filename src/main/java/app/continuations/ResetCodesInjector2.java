/*
 * Component contract for injecting the members of a ResetCodesActivity.
 */
package app.continuations;

import com.velveria.carista.ResetCodesActivity;

public interface ResetCodesInjector2 {
    void injectActivity(ResetCodesActivity resetCodesActivity);
}
