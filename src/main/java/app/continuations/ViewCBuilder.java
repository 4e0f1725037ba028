/*
 * Hilt's view-component builder: view must be given a non-null view before build, and build then
 * creates a ViewMembersInjector from the app component.
 */
package app.continuations;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view component of one view; every view shares the app component's providers.
 */
public final class ViewCBuilder implements ViewComponentBuilder {
    public final AppComponent appComponent;
    public final RetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;
    public View view;

    public ViewCBuilder(AppComponent appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewCBuilder view(View view) {
        // Null is rejected here with a NullPointerException, and build throws
        // IllegalStateException if this setter was never called.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewMembersInjector(appComponent);
    }
}
