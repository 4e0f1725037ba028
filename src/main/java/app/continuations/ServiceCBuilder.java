/*
 * Hilt's service-component builder: service must be called with a non-null service before build,
 * which then creates a CommunicationServiceInjector from the app component.
 */
package app.continuations;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component that injects a service from the app component.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
    public final AppComponent appComponent;
    public Service service;

    public ServiceCBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        // checkNotNull throws at once on null, so a missing service is caught where it is passed
        // instead of at build.
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Throws IllegalStateException if service was never called.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new CommunicationServiceInjector(appComponent);
    }
}
