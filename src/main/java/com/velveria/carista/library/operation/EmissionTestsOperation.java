/*
 * Has no parent operation. The typed state built on each publish pairs the general state and
 * progress with the native results list, which stays null until the read has succeeded.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.TestResult;

import java.util.List;

/**
 * Reads the state of the vehicle's emission tests (the OBD2 readiness monitors); it opens its own
 * connection.
 */
public class EmissionTestsOperation extends Operation<EmissionTestsOperation.RichState> {

    public static class RichState extends Operation.RichState {
        /** One result per test, in the order the vehicle reports them; null until the read succeeded. */
        public final List<TestResult> results;

        public RichState(General general, List<TestResult> results) {
            super(general);
            this.results = results;
        }
    }

    private final long nativeId;

    public EmissionTestsOperation() {
        nativeId = initNative();
        postNativeInit();
    }

    @Override
    public RichState makeRichState(long stateAddress) {
        // General is built from getState and getProgress rather than from the stateAddress
        // argument; publish fills in the remaining General fields afterwards.
        return new RichState(new RichState.General(getState(), getProgress()), getTestResults());
    }

    private native long initNative();

    /** The tests' results read so far, or null. */
    private native List<TestResult> getTestResults();
}
