/*
 * Callback that receives the new checked state, typed as T.
 */
package util;

/**
 * Told when a check box is checked or unchecked.
 */
public interface CheckListener<T> {
    void onCheck(T checked);
}
