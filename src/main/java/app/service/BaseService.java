/*
 * Hilt base for a service: it lazily creates one ServiceComponentManager and injects the subclass
 * once, before Android's own onCreate runs. generatedComponent may be called from several threads,
 * and double-checked locking on componentLock with the volatile field keeps it to a single
 * manager. onCreate casts this to CommunicationService, so a subclass of any other type fails at
 * that cast.
 */
package app.service;

import android.app.Service;

import com.velveria.carista.service.CommunicationService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseService extends Service implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((CommunicationServiceListener) generatedComponent()).inject((CommunicationService) this);
        }
        super.onCreate();
    }
}
