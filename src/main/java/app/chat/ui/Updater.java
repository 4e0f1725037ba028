/*
 * Generic single-method callback that receives a value of type T through update.
 */
package app.chat.ui;

public interface Updater<T> {
    void update(T t);
}
