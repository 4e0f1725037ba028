/*
 * Static factory for the app component: builder() gives a new Builder, the context module must be
 * set on it, and build() creates the AppComponent from that module.
 */
package app.continuations;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the app-wide component from the application context.
 */
public final class DaggerAppInjector {
    private DaggerAppInjector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module throws a NullPointerException here, not later at build time.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if applicationContextModule was never set.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponent(applicationContextModule);
        }
    }
}
