/*
 * A fragment-component builder that keeps the app, retained and activity components it was made
 * with. fragment() must be called before build(), which then creates the component from the three
 * parents.
 */
package app.continuations;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component of one fragment, tied to the activity component that made it.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final RetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(AppComponent appComponent, RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment throws NullPointerException; the setter returns this so calls can be
        // chained.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException if fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ComponentHolder2(appComponent, retainedComponent, activityComponent);
    }
}
