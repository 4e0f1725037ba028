/*
 * Singleton predicate over HistoryState that returns a boxed true only for NEW_MESSAGES and false
 * for any other state; a null state throws from the null check.
 */
package com.velveria.carista;

import app.service.HistoryState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewMessagesFilter extends Lambda
        implements Function1 {

    public static final NewMessagesFilter INSTANCE = new NewMessagesFilter();

    public NewMessagesFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object v) {
        HistoryState status = (HistoryState) v;
        Intrinsics.checkNotNullParameter(status, "status");
        return Boolean.valueOf(status == HistoryState.NEW_MESSAGES);
    }
}
