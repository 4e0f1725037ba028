/*
 * Immutable pair of a count and a flag. DEFAULT is a shared constant holding count 0 with the flag
 * false.
 */
package app.vehicle;

public final class OperationProgress {

    public static final OperationProgress DEFAULT = new OperationProgress(0, false);

    public final boolean flag;
    public final int count;

    public OperationProgress(int count, boolean flag) {
        this.flag = flag;
        this.count = count;
    }
}
