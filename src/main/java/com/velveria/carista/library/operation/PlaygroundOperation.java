/*
 * Wraps the native playground job. Every publish builds the typed state from the current state and
 * progress plus the text the job has printed so far.
 */
package com.velveria.carista.library.operation;

/**
 * The debug playground's operation (started from the debug menu): it runs the native library's
 * playground job and reports, besides the general state, the text output of that job.
 */
public class PlaygroundOperation extends Operation<PlaygroundOperation.RichState> {

    public static class RichState extends Operation.RichState {
        /** The text the job printed so far; null before it printed anything. */
        public final String output;

        public RichState(General general, String output) {
            super(general);
            this.output = output;
        }
    }

    private final long nativeId;

    public PlaygroundOperation() {
        // initNative comes before postNativeInit because the first publish already calls
        // makeRichState, which reads getOutput from the native side.
        nativeId = initNative();
        postNativeInit();
    }

    @Override
    public RichState makeRichState(long stateAddress) {
        return new RichState(new RichState.General(getState(), getProgress()), getOutput());
    }

    private native long initNative();

    private native String getOutput();
}
