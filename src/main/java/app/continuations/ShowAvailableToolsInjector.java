/*
 * Context-available listener that forwards every callback to the activity's injectOnce, whose own
 * flag stops injection from repeating.
 */
package app.continuations;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ShowAvailableToolsInjector implements OnContextAvailableListener {
    public final ShowAvailableToolsBase activity;

    public ShowAvailableToolsInjector(ShowAvailableToolsBase showAvailableToolsBase) {
        this.activity = showAvailableToolsBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectOnce();
    }
}
