package com.velveria.carista;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the function-style StateObserver to a LiveData Observer.
 */
public final class PaymentModalDialogFragment$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public PaymentModalDialogFragment$FunctionObserver(PaymentModalDialogFragment$StateObserver stateObserver) {
        this.callback = stateObserver;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash code delegate to the wrapped callback, so two wrappers around the same
        // callback count as the same observer.
        return (obj instanceof Observer && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }
}
