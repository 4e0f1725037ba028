/*
 * Java wrapper for a native EPB operation: the constructor passes the setting, the action's
 * ordinal and the parent to native code and keeps the returned handle, while state snapshots are
 * rebuilt from native memory as RichState objects that carry the action.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.EpbAction;
import com.velveria.carista.library.model.Setting;

public class EpbOperation extends Operation<EpbOperation.RichState> {
    private final long nativeId;

    private native long initNative(Setting what, int action, Operation parent);

    public static native boolean supportsExtraFeatures(Setting what);

    public EpbOperation(Setting what, EpbAction action, Operation parent) {
        nativeId = initNative(what, action.ordinal(), parent);
        postNativeInit();
    }

    @Override
    public EpbOperation.RichState makeRichState(long stateAddress) {
        return EpbOperation.RichState.fromNative(stateAddress);
    }

    public static class RichState extends Operation.RichState {
        public final EpbAction action;

        private static native EpbOperation.RichState make(long stateAddress);

        public static EpbOperation.RichState fromNative(long stateAddress) {
            return make(stateAddress);
        }

        private RichState(Operation.RichState.General general, int action) {
            super(general);
            // Native code returns the action as an ordinal, so EpbAction's declaration order must
            // match it; an out-of-range value throws ArrayIndexOutOfBoundsException.
            this.action = EpbAction.values()[action];
        }

        @Override
        public String toString() {
            return "EpbOperation.RichState(state=" + general.state +
                    ", operationType=" + action.name() + ")";
        }
    }
}
