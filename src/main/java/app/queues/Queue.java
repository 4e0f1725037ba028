/*
 * Declares four queue operations: offer, poll, clear and isEmpty, without implementation.
 */
package app.queues;

public interface Queue<E> {

    boolean offer(E e);

    E poll();

    void clear();

    boolean isEmpty();
}
