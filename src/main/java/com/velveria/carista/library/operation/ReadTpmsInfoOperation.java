/*
 * Ties a native TPMS read to the operation whose connection it continues. Whenever a state is
 * needed, it packs the general state and progress together with whatever sensor data the native
 * side holds at that moment.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.TpmsInfo;

/**
 * Reads the tyre pressure sensors (TPMS) of the vehicle over the connection of the operation it
 * continues.
 */
public class ReadTpmsInfoOperation extends Operation<ReadTpmsInfoOperation.RichState> {

    public static class RichState extends Operation.RichState {
        /** What was read; null until the read succeeded. */
        public final TpmsInfo tpms;

        public RichState(General general, TpmsInfo tpms) {
            super(general);
            this.tpms = tpms;
        }
    }

    private final long nativeId;

    public ReadTpmsInfoOperation(Operation previousOperation) {
        this.parent = previousOperation;
        nativeId = initNative(previousOperation);
        postNativeInit();
    }

    @Override
    public RichState makeRichState(long stateAddress) {
        // stateAddress is not read here. Each call builds a fresh RichState, so tpms reflects the
        // native data at that moment and may be null.
        return new RichState(new RichState.General(getState(), getProgress()), getTpmsInfo());
    }

    private native long initNative(Operation previousOperation);

    /** The sensors read so far, or null. */
    private native TpmsInfo getTpmsInfo();
}
