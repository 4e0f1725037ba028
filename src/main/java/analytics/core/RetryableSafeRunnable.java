/*
 * Task2 base adding a public attempts counter, starting at zero, for subclasses to use.
 */
package analytics.core;

public abstract class RetryableSafeRunnable extends Task2 {

    public int attempts;
}
