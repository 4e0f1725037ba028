/*
 * Single-method callback taking one result value; VersionChecker uses it to deliver version info.
 */
package support;

public interface Callback<T> {
    void run(T data);
}
