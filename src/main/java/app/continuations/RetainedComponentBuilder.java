/*
 * Adapts Hilt's retained-component builder to this app's graph by keeping the app component and
 * handing it to each retained component it builds.
 */
package app.continuations;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component, which outlives configuration changes of one activity.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call builds a new component, and all of them share one app component.
        return new RetainedComponentImpl(appComponent);
    }
}
