/*
 * Combines IndexedQueue with c_2 into one type, declaring no members.
 */
package app.queues;

import jo.c_2;

public interface ObservableQueue<E> extends IndexedQueue<E>, c_2 {
}
