/*
 * Base LinearLayout for TroubleCodeView that hands itself to its generated component right after
 * construction. It casts the lazily created component to TroubleCodeCallback and calls
 * onTroubleCodeReady with this view, once per instance.
 */
package app.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velveria.carista.ui.TroubleCodeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TroubleCodeComponent extends LinearLayout implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public TroubleCodeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!injected) {
            injected = true;

            TroubleCodeCallback callback = (TroubleCodeCallback) this.generatedComponent();
            // This cast throws ClassCastException unless the runtime instance is a
            // TroubleCodeView.
            callback.onTroubleCodeReady((TroubleCodeView) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // Built on the first call and reused afterwards.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

}
