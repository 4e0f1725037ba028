/*
 * Task that, when run, removes one listener from its owning EventDispatcher's listener collection.
 */
package analytics.core;

public final class ListenerRemovalTask extends Task2 {
    public final EventDispatcher owner;
    public final Listener listener;

    public ListenerRemovalTask(EventDispatcher owner, Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.listeners.remove(this.listener);
    }
}
