package com.velveria.carista;

import androidx.lifecycle.Observer;

/**
 * Adapts the function-style StateObserver to a LiveData Observer.
 */
public final class PaymentModalDialogFragment$FunctionObserver implements Observer, mn.f_2 {
    public final ln.l_2 callback;

    public PaymentModalDialogFragment$FunctionObserver(PaymentModalDialogFragment$StateObserver stateObserver) {
        this.callback = stateObserver;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash code delegate to the wrapped callback, so two wrappers around the same
        // callback count as the same observer.
        return (obj instanceof Observer && (obj instanceof mn.f_2)) ? mn.k_2.a(this.callback, ((mn.f_2) obj).a()) : false;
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
    public final ym.a_2<?> a() {
        return this.callback;
    }
}
