/*
 * Base for background jobs: run calls execute and catches every Throwable, logging it as a warning
 * and reporting it to ErrorReporter as SafeRunnableException. A failing task therefore never
 * throws out of run. Subclasses put their work in execute.
 */
package analytics.core;

import android.util.Log;

import logging.Logger2;

public abstract class Task2 implements Runnable {

    @Override
    public final void run() {
        try {
            execute();

        } catch (Throwable error) {
            Logger2.log(Log.WARN,
                    error,
                    LOG_MESSAGE);
            Log.getStackTraceString(error);
            ErrorReporter.report(SAFE_RUNNABLE_EXCEPTION_NAME,
                    LOG_MESSAGE,
                    error);
        }
    }

    public abstract void execute();

    private static final String LOG_MESSAGE =
            "Internal exception caught and handled by SafeRunnable.";

    private static final String SAFE_RUNNABLE_EXCEPTION_NAME = "SafeRunnableException";
}
