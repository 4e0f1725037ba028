/*
 * Holds a single static slot of its own type; volatile makes a write to it visible to other
 * threads.
 */
package app.continuations;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
}
