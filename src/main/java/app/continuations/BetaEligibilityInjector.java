/*
 * Runs the eligibility activity's one-time injection step when its context becomes available, by
 * handing the activity to the component returned from generatedComponent.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.velveria.carista.BetaEligibilityActivity;

public final class BetaEligibilityInjector implements OnContextAvailableListener {
    public final ViewModelActivityBase component;

    public BetaEligibilityInjector(ViewModelActivityBase component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (component.injected) {
            return;
        }
        // Set before the call, so later context events return early even if the call throws.
        component.injected = true;
        ((BetaEligibilityListener) component.generatedComponent()).onEligibilityChecked((BetaEligibilityActivity) component);
    }
}
