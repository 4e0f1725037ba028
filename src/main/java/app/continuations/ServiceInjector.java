package app.continuations;

import app.service.CommunicationServiceListener;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component: injects the communication service.
 */
public abstract class ServiceInjector implements ServiceComponent, CommunicationServiceListener, hc.FirebaseMessagingBase.Injector, GeneratedComponent {
}
