/*
 * Base ConstraintLayout for GarageIntroView that runs Hilt injection from its constructors. Each
 * constructor takes the lazily built generated component and casts it to GarageIntroInjector. It
 * also checks by a cast that this is a GarageIntroView, then calls the injector's no-argument
 * inject. The injected flag limits this to one run per instance.
 */
package app.modal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velveria.carista.ui.GarageIntroView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GarageIntroComponent extends ConstraintLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public GarageIntroComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!injected) {
            injected = true;

            GarageIntroInjector injector = (GarageIntroInjector) this.generatedComponent();
            // the cast still checks that this is a GarageIntroView
            GarageIntroView garageIntroView = (GarageIntroView) this;
            // inject takes no argument, so the injector is given no reference to this view.
            injector.inject();
        }

    }

    /**
     * Same steps as the two-argument constructor, for callers that pass a default style attribute.
     */
    public GarageIntroComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!injected) {
            injected = true;

            GarageIntroInjector injector = (GarageIntroInjector) this.generatedComponent();
            // the cast still checks that this is a GarageIntroView
            GarageIntroView garageIntroView = (GarageIntroView) this;
            injector.inject();
        }

    }

    @Override
    public final Object generatedComponent() {
        // Created on the first call and cached, so repeated calls return the same manager's
        // component.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

}
