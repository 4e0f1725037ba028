/*
 * Hilt's view-model-component builder. A saved-state handle and a view-model lifecycle must both
 * be set, in either order, before build. build then creates a ViewModelModule from the app and
 * retained components.
 */
package app.continuations;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view model component that holds the providers of every view model.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final RetainedComponentImpl retainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Both setters reject null with a NullPointerException and return this, so calls can be
        // chained.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each check throws IllegalStateException naming the missing type, so a build with either
        // setter skipped fails here.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelModule(appComponent, retainedComponent);
    }
}
