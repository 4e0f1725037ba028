/*
 * Event consumer for the main activity. Kind 0 colours the status bar by network status, and kind
 * 1 logs a disconnect and drops the activity from the navigation stack. Kind 2 and all other kinds
 * move the task to the back and drop the activity from the stack when that succeeds; only kind 2
 * logs.
 */
package app.continuations;

import app.vehicle.Consumer;

import com.velveria.carista.MainActivity;
import com.velveria.carista.R;
import com.velveria.carista.util.Log;

import com.velveria.carista.ControllerActivity;
import yj.NavigationStack;

/**
 * Event callbacks of the main activity; {@code kind} selects which event is handled.
 */
public final class MainActivityCallback implements Consumer {
  public final int kind;
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 0:
        {
          int ordinal = activity.networkMonitor.getStatus().ordinal();
          // Status ordinals 0 and 1 choose the two colours; any other ordinal throws
          // IllegalArgumentException before the bar is marked coloured.
          if (ordinal != 0) {
            if (ordinal != 1) {
              throw new IllegalArgumentException("Unknown network status");
            }
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.ux_focused_btns_bgr));
          } else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.ux_btns_bgr_txt));
          }
          activity.statusBarColored = true;
          return;
        }
      case 1:
        {
          Log.d(activity + " disconnectEvent with stack size: " + activity.navigationStack.size());
          activity.navigationStack.forget(activity);
          return;
        }
      case 2:
        {
          Log.d(activity + " back pressed event with stack size: " + activity.navigationStack.size());
          NavigationStack screenStack = activity.navigationStack;
          // moveTaskToBack(true) returns false when the task was not moved, and then the activity
          // stays on the navigation stack.
          if (activity.moveTaskToBack(true)) {
            ControllerActivity<?> entry = activity;
            if (entry != null) {
              screenStack.forget(entry);
            }
          }
          return;
        }
      default:
        {
          NavigationStack screenStack = activity.navigationStack;
          // Same steps as kind 2, without the log line.
          if (activity.moveTaskToBack(true)) {
            ControllerActivity<?> entry = activity;
            if (entry != null) {
              screenStack.forget(entry);
            }
          }
          return;
        }
    }
  }
}
