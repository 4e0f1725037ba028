/*
 * A task queue on the data-processor thread that holds the listener given at construction and a
 * completed-directory watcher, which StartWatchingTask creates and stores later.
 */
package analytics.core;

public final class DataProcessor extends TaskQueue implements FileEventListener {
    public CompletedDirObserver fileWatcher = null;
    public DataProcessorListener listener;
    public DataProcessor(DataProcessorListener attachListener) {
        super(ThreadNames.nameFor(ThreadNames.Type.DATA_PROCESSOR));
        listener = attachListener;
    }
}
