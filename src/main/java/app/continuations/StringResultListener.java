/*
 * Callback with two methods, each delivering one string result.
 */
package app.continuations;

public interface StringResultListener {
    void onFirstResult(String str);

    void onSecondResult(String str);
}
