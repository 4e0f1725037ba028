/*
 * A callback with one method that takes a single untyped value.
 */
package functions;

/**
 * A callback that takes one value (the app's untyped callbacks take it as an Object and cast it).
 */
public interface Consumer {
    void run(Object obj);
}
