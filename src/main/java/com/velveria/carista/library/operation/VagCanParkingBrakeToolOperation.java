/*
 * A Java handle for a native parking brake operation. The constructor builds the native side from
 * the setting, the chosen Type and the requesting read operation, stores the returned id, then
 * calls postNativeInit. Native state pointers come back through makeRichState and become RichState
 * objects.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

public class VagCanParkingBrakeToolOperation extends Operation<VagCanParkingBrakeToolOperation.RichState> {

    /**
     * These constants cross to native code as ordinals and return as indexes, so reordering them
     * changes what each number means.
     */
    public enum Type {
        OPEN_FOR_PAD_CHANGE,
        OPEN_FOR_MAINTANENCE,
        CYCLE,
        CLOSE
    }

    private final long nativeId;

    public VagCanParkingBrakeToolOperation(Setting caller, Type operationType, ReadValuesOperation requester) {
        // nativeId is set before postNativeInit runs.
        nativeId = initNative(caller, operationType.ordinal(), requester);
        postNativeInit();
    }

    public static class RichState extends Operation.RichState {
        public final Type operationType;

        private RichState(Operation.RichState.General general, int operationTypeIndex) {
            super(general);
            // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
            this.operationType = Type.values()[operationTypeIndex];
        }

        public String toString() {
            return "VagCanParkingBrakeToolOperation.RichState(state=" + general.state +
                    ", operationType=" + operationType.name() + ")";
        }

        public static VagCanParkingBrakeToolOperation.RichState fromNativeState(long nativeState) {
            return make(nativeState);
        }

        private native static VagCanParkingBrakeToolOperation.RichState make(long nativeState);
    }

    @Override
    public RichState makeRichState(long pointer) {
        return RichState.fromNativeState(pointer);
    }

    private native long initNative(Setting caller, int operationType, ReadValuesOperation requester);

    public static native boolean supportsExtraFeatures(Setting setting);
}
