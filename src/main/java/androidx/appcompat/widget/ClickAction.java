package androidx.appcompat.widget;

import android.view.View;

/**
 * A click that data binding sets on a view: the app's guarded commands (k_2) are clicks that run
 * their action with no value.
 */
public interface ClickAction extends View.OnClickListener {
}
