/*
 * Gives the messaging service its Hilt service component and injects the service once when it is
 * created. generatedComponent builds a single ServiceComponentManager lazily under componentLock.
 * onCreate casts that component to Injector and injects before it calls the superclass.
 */
package hc;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.velveria.carista.messaging.FirebaseCloudMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The generated Hilt base of FirebaseCloudMessagingService: builds the service component once and
 * injects the service's fields before its onCreate runs.
 */
public abstract class FirebaseMessagingBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    /** The service component's entry point for this service. */
    public interface Injector {
        void inject(FirebaseCloudMessagingService service);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile lets the unlocked check see a manager built on another
        // thread, and the check inside the lock stops a second one being built.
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
        // The flag makes a repeated onCreate inject only once.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((FirebaseCloudMessagingService) this);
        }
        super.onCreate();
    }
}
