package app.continuations;

import android.content.Context;

/**
 * Context-available listener that hands off to the activity's own run-once injection.
 */
public final class ShowAvailableToolsInjector implements e.b_2 {
    public final ShowAvailableToolsBase activity;

    public ShowAvailableToolsInjector(ShowAvailableToolsBase showAvailableToolsBase) {
        this.activity = showAvailableToolsBase;
    }

    @Override
    public final void a(Context context) {
        this.activity.injectOnce();
    }
}
