/*
 * Single-thread scheduled executor that turns a failure inside a submitted or scheduled task into
 * an uncaught exception, instead of leaving it stored in the task's Future. Tasks run one at a
 * time on the one thread made by the given factory.
 */
package app.service;

import java.util.concurrent.ThreadFactory;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SingleThreadExecutor extends ScheduledThreadPoolExecutor {
    public SingleThreadExecutor(ThreadFactory threadFactory) {
        super(1, threadFactory);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Surface exceptions thrown by submitted tasks
        if (r instanceof Future && t == null && ((Future) r).isDone()) {
            // A periodic task waiting for its next run is not done, so only finished, failed or
            // cancelled tasks get past the check.
            Future f = (Future) r;
            try {
                // get returns at once because isDone was checked first. It rethrows the task's own
                // exception wrapped in an ExecutionException.
                f.get();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            } catch (CancellationException ex) {
                // OK
            } catch (ExecutionException ex) {
                // Throwing from afterExecute ends this worker thread and sends the error to its
                // uncaught-exception handler. The pool starts a new thread for later tasks.
                throw new RuntimeException(ex);
            }
        }
    }
}
