/*
 * Listens to activity lifecycle events and acts only on creation, passing the new activity to one
 * callback. The constructor takes an ActivityLocaleUpdater, so each activity gets the saved locale
 * applied as soon as it is created. The other six methods call Intrinsics.g on their arguments and
 * do nothing more.
 */
package app.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ln.Function1;

import mn.Intrinsics;

import ym.Unit;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
  public final Function1<Activity, Unit> callback;

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Intrinsics.g(activity, "activity");
    // savedInstanceState is not forwarded; the callback sees only the activity.
    callback.invoke(activity);
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    Intrinsics.g(activity, "activity");
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    Intrinsics.g(activity, "activity");
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    Intrinsics.g(activity, "activity");
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    Intrinsics.g(activity, "activity");
  }

  @Override
  public final void onActivitySaveInstanceState(
      Activity activity,
      Bundle outState) {
    Intrinsics.g(activity, "activity");
    Intrinsics.g(outState, "outState");
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    Intrinsics.g(activity, "activity");
  }

  public ActivityLifecycleForwarder(ActivityLocaleUpdater callback) {
    this.callback = callback;
  }
}
