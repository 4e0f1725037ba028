/*
 * Base for communication activities that draw their dependencies from a Hilt activity component,
 * with a DelayedContextListener registered in the constructor. injectOnce and generatedComponent
 * share the lazily built component manager and the injected flag, so injection happens at most
 * once per instance.
 */
package app.continuations;

import androidx.lifecycle.ViewModelProvider;

import com.velveria.carista.CommunicationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltActivity2 extends CommunicationActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on the first generatedComponent call under componentLock; volatile lets the lock-free
     * null check see a complete object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity2() {
        this.addOnContextAvailableListener(new DelayedContextListener(this));
    }

    /**
     * Casts this to BaseDoorLockActivity, so it works only on instances of that subclass; the flag
     * is set first so later calls do nothing.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((BaseDoorLockActivityInjector)this.generatedComponent()).inject((BaseDoorLockActivity) this);
        }

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
