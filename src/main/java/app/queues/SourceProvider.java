/*
 * Exposes a d_2 parameterized by E through a single getSource method.
 */
package app.queues;

import sl.d_2;

public interface SourceProvider<E> {

    d_2<E> getSource();
}
