/*
 * Runnable for the crash-time uploader thread: it triggers a log send, then notifies the lock
 * shared with CrashReporter so that handler stops waiting.
 */
package support;

import com.velveria.carista.util.Log;

public final class LogUploadTask implements Runnable {
    public final Object lock;

    public LogUploadTask(Object obj) {
        this.lock = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            app.vehicle.LogUploader.sendLog(true, Integer.MIN_VALUE, "", null, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.f("Exception while uploading log", e);
        }
        // Notifying after the catch means an upload Exception still wakes the waiter; a thrown
        // Error skips this, and the waiter falls back on its timeout.
        synchronized (this.lock) {
            this.lock.notify();
        }
    }
}
