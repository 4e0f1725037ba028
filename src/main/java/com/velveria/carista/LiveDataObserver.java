/*
 * Adapts a Kotlin Function1 into a LiveData Observer. Each emitted value is forwarded to the
 * wrapped function. Equality and hashing follow the wrapped function, so two adapters around one
 * function act as the same observer.
 */
package com.velveria.carista;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter whose delegate equals this function,
     * whatever that object's class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    /**
     * Passes the value straight through, including null, to the wrapped function.
     */
    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}
