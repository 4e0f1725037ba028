/*
 * Wraps an action behind a condition that is evaluated again on every run, so clicks and direct
 * calls share one check.
 */
package app.vehicle;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The app's guarded command (kind 25): a view-model action that data binding and the screens invoke
 * with run(value); it runs only while its guard condition holds.
 */
public final class GuardedCommand implements ClickAction {
    public final int kind;
    public final Function0<Boolean> condition;
    public final GuardAction<Object> action;

    @SuppressWarnings("unchecked")
    public GuardedCommand(int kind, Function0<Boolean> condition, GuardAction<?> action) {
        this.kind = kind;
        this.condition = condition;
        // The unchecked cast lets run accept any Object; the value's type is not checked here.
        this.action = (GuardAction<Object>) action;
    }

    @Override
    public final void onClick(View view) {
        // A click passes null as the value.
        run(null);
    }

    public final void run(Object value) {
        // A false condition silently skips the action, and no result reports it.
        if (condition.invoke()) {
            action.run(value);
        }
    }
}
