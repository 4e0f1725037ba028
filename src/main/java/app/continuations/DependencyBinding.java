/*
 * Hilt activity component builder. activity() stores a required activity, and build() checks that
 * it was set before creating an ActivityComponentImpl from the two held components.
 */
package app.continuations;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class DependencyBinding implements ActivityComponentBuilder {
  public final AppComponent firstService;
  public final RetainedComponentImpl secondService;
  public Activity activity;

  public DependencyBinding(AppComponent firstService, RetainedComponentImpl secondService) {
    this.firstService = firstService;
    this.secondService = secondService;
  }

  @Override
  public DependencyBinding activity(Activity activity) {
    // checkNotNull throws NullPointerException, so a null activity fails here rather than later in
    // build.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(firstService, secondService);
  }
}
