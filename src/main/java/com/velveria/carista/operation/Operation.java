/*
 * Base class for the older screens' operations. It passes its key to the library Operation and
 * keeps a copy for getKey, and it counts as failed whenever State.isError holds for the current
 * state.
 */
package com.velveria.carista.operation;

import com.velveria.carista.library.connection.State;

/**
 * An operation of the older screens: it runs like every operation, and is known to its screen by
 * a key (the screen resumes the newest operation with that key).
 */
public abstract class Operation extends com.velveria.carista.library.operation.Operation<com.velveria.carista.library.operation.Operation.RichState> {
    private final String key;

    protected Operation(String key) {
        super(key);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean isFailed() {
        return State.isError(getState());
    }
}
