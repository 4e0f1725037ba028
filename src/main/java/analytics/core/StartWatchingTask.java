/*
 * Creates a CompletedDirObserver for the completed streaming directory, stores it on the
 * DataProcessor and starts it, passing events to the given listener. On API level Q and above the
 * observer is built from a File, and below that from the path string.
 */
package analytics.core;

import android.os.Build;

import java.io.File;

public final class StartWatchingTask extends SafeRunnable {
    public final FileEventListener listener;
    public final DataProcessor processor;

    public StartWatchingTask(DataProcessor manager, DataProcessor watchManager) {
        this.processor = manager;
        this.listener = watchManager;
    }

    @Override
    public final void safeRun() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String completedPath = StreamingFiles.getCompletedPath();
            this.processor.fileWatcher = new CompletedDirObserver(new File(completedPath), this.listener);
        } else {
            this.processor.fileWatcher = new CompletedDirObserver(StreamingFiles.getCompletedPath(), this.listener);
        }
        // The observer is stored before it starts, so the processor already holds the running
        // watcher.
        this.processor.fileWatcher.startWatching();
    }
}
