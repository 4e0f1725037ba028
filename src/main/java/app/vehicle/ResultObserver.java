/*
 * One callback that receives an untyped result, which the receiver has to cast.
 */
package app.vehicle;

/** Receives the outcome of an asynchronous call. */
public interface ResultObserver {
    void onResult(Object result);
}
