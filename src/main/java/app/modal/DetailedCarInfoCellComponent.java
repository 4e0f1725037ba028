/*
 * Base ConstraintLayout for DetailedCarInfoCell that performs Hilt injection during construction.
 * Both constructors fetch the lazily created component from generatedComponent and cast it to
 * DetailedCarInfoCellInjector. They then inject this view cast as DetailedCarInfoCell, so the
 * runtime instance must be that subclass.
 */
package app.modal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velveria.carista.ui.DetailedCarInfoCell;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DetailedCarInfoCellComponent extends ConstraintLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public DetailedCarInfoCellComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The flag keeps injection to a single run per instance.
        if (!injected) {
            injected = true;

            DetailedCarInfoCellInjector injector = (DetailedCarInfoCellInjector) this.generatedComponent();
            injector.inject((DetailedCarInfoCell) this);
        }

    }

    /**
     * Performs the same injection as the two-argument constructor, for callers that pass a default
     * style attribute.
     */
    public DetailedCarInfoCellComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!injected) {
            injected = true;

            DetailedCarInfoCellInjector injector = (DetailedCarInfoCellInjector) this.generatedComponent();
            injector.inject((DetailedCarInfoCell) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // Built on the first call and reused, so both constructors and any later caller share one
        // component.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

}
