/*
 * Retained-scope component that lazily creates one ActivityRetainedLifecycle and hands out
 * activity component builders tied to the same app component.
 */
package app.continuations;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RetainedComponentImpl extends ActivityComponentBase {
   /**
    * This instance, passed to each DependencyBinding along with appComponent.
    */
   public final RetainedComponentImpl selfRef = this;
   public final AppComponent appComponent;
   public Provider<ActivityRetainedLifecycle> viewModelProvider;

   public RetainedComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      // DoubleCheck caches the first instance, so every getActivityRetainedLifecycle call returns
      // the same lifecycle.
      this.viewModelProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>());
   }

   @Override
   public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return this.viewModelProvider.get();
   }

   @Override
   public final DependencyBinding activityComponentBuilder() {
      return new DependencyBinding(this.appComponent, this.selfRef);
   }

   public static final class RetainedLifecycleProvider<T> implements Provider<T> {
      @Override
      public final T get() {
         return (T) new RetainedLifecycleImpl();
      }
   }
}
