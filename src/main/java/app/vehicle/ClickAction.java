package app.vehicle;

import android.view.View;

/**
 * A click that data binding sets on a view: the app's GuardedCommands are clicks that run
 * their action with no value.
 */
public interface ClickAction extends View.OnClickListener {
}
