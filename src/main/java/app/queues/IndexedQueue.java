/*
 * Extends Queue with slotOf, which maps an int to an int.
 */
package app.queues;

public interface IndexedQueue<E> extends Queue<E>{

    int slotOf(int index);
}
