/*
 * Extends g with remove, which takes an element and returns boolean.
 */
package app.queues;

import sl.g;

public interface RemovableQueue<E> extends g<E> {

    boolean remove(E e);
}
