/*
 * Base ConstraintLayout that injects its dependencies with Hilt while it is being constructed. The
 * constructor takes the view's generated component, which generatedComponent creates lazily. It
 * casts that component to ComponentConstraintLayoutInjector and injects this view as a
 * ComponentInjectionTarget, so a concrete subclass must be of that type or the cast throws.
 */
package app.modal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentConstraintLayout extends ConstraintLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public ComponentConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            ComponentConstraintLayoutInjector injector = (ComponentConstraintLayoutInjector) this.generatedComponent();
            injector.inject((ComponentInjectionTarget) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call and cached, so the constructor and later callers
        // share one component.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

}
