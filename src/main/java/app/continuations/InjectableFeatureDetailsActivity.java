package app.continuations;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

public abstract class InjectableFeatureDetailsActivity<ViewModelType extends ControllerViewModel> extends ControllerActivity<ViewModelType> implements fl.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public InjectableFeatureDetailsActivity() {
        // Registered in the constructor so member injection runs when a context becomes available.
        addOnContextAvailableListener(new FeatureDetailsInjectionListener(this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field creates at most one component manager, even
        // with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final androidx.lifecycle.o0_2.b_2 getDefaultViewModelProviderFactory() {
        return cl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
