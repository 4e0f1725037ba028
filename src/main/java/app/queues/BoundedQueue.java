/*
 * Combines IndexedQueue with b_2 into one type, declaring no members.
 */
package app.queues;

import ul.b_2;

public interface BoundedQueue<E> extends IndexedQueue<E>, b_2 {
}
