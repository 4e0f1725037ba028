package androidx.appcompat.widget;

import android.view.View;

import app.vehicle.GuardAction;
import kotlin.jvm.functions.Function0;

/**
 * The app's guarded command (the class its shrinker placed in this package, kind 25): a view-model
 * action that data binding and the screens invoke with t(value); it runs only while its guard
 * condition holds.
 */
public final class k_2 implements ClickAction {
    public final int kind;
    public final Function0<Boolean> condition;
    public final GuardAction<Object> action;

    @SuppressWarnings("unchecked")
    public k_2(int kind, Function0<Boolean> condition, GuardAction<?> action) {
        this.kind = kind;
        this.condition = condition;
        this.action = (GuardAction<Object>) action;
    }

    @Override
    public final void onClick(View view) {
        t(null);
    }

    public final void t(Object value) {
        if (condition.invoke()) {
            action.run(value);
        }
    }
}
