/*
 * Gives an AddressTextComponent its Hilt view component and injects it during construction. The
 * constructor asks generatedComponent for the component. That method creates one
 * ViewComponentManager on its first call, and its result is cast to BaseComponentInjector.
 */
package modal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velveria.carista.ui.AddressTextComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base of {@link AddressTextComponent}: the view component injects it once, when it
 * is built, before the subclass's own initialisation runs.
 */
public abstract class BaseComponent extends ConstraintLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;
    public boolean injected;

    public BaseComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection runs in this superclass constructor, so the subclass's fields are injected
        // before its own constructor body runs; the flag keeps it to one injection.
        if (!injected) {
            injected = true;
            ((BaseComponentInjector) generatedComponent()).injectAddressTextComponent((AddressTextComponent) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
