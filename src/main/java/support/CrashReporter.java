/*
 * Uncaught-exception handler that logs a crash, can wait up to ten seconds for a background log
 * upload, and then passes the crash to the handler it wrapped. The static enabled flag turns the
 * upload off for every instance; with no previous handler, the crash stops here.
 */
package support;

import com.velveria.carista.util.Log;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static boolean enabled = true;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.previousHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        Log.f("App crashed!", th);
        if (enabled) {
            Object obj = new Object();
            Thread thread2 = new Thread(new LogUploadTask(obj), "log uploader");
            // The uploader thread is started while this lock is held, so its notify cannot run
            // until wait has released the lock and the signal is not lost. Wait returns on notify
            // or after 10000 ms, and an interrupt is ignored.
            synchronized (obj) {
                thread2.start();
                try {
                    obj.wait(10000L);
                } catch (InterruptedException e) {
                }
            }
        }
        Log.d("Passing crash to default handler");
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
