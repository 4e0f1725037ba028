/*
 * Adapts a Kotlin no-argument function to a view click listener. Each click invokes the action and
 * ignores its return value.
 */
package app.modal;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A view click that runs a Kotlin action (kind 0: the promo banner's button). */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function0<?> action;
    public final int kind;

    public ClickListenerAdapter(Function0<?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
