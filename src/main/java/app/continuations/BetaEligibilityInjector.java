package app.continuations;

import android.content.Context;

import com.velveria.carista.BetaEligibilityActivity;

public final class BetaEligibilityInjector implements e.b_2 {
    public final ViewModelActivityBase component;

    public BetaEligibilityInjector(ViewModelActivityBase component) {
        this.component = component;
    }

    @Override
    public final void a(Context context) {
        // Returns early if the component was already injected.
        if (component.injected) {
            return;
        }
        component.injected = true;
        ((BetaEligibilityListener) component.b()).onEligibilityChecked((BetaEligibilityActivity) component);
    }
}
