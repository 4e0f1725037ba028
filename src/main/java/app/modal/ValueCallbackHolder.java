/*
 * Holds one callback that takes an Integer, set from a NavigationHandler at construction and never
 * reassigned.
 */
package app.modal;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.continuations.NavigationHandler;

public final class ValueCallbackHolder {

    public final Function1<Integer, Unit> callback;

    public ValueCallbackHolder(NavigationHandler callback) {
        super();
        this.callback = callback;
    }

}
