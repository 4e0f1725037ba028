package com.velveria.carista;

import functions.ClickCallback;
import messages.HistoryState;
import runtime.FunctionBase;
import runtime.IntentsKt;

/**
 * Predicate over a HistoryState that is true only for NEW_MESSAGES; the single INSTANCE is shared
 * because it holds no state.
 */
public final class NewMessagesFilter extends FunctionBase
        implements ClickCallback {

    public static final NewMessagesFilter INSTANCE = new NewMessagesFilter();

    public NewMessagesFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object v) {
        HistoryState status = (HistoryState) v;
        IntentsKt.checkNotNullParameter(status, "status");
        return Boolean.valueOf(status == HistoryState.NEW_MESSAGES);
    }
}
