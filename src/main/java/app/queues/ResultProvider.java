/*
 * Exposes one k_2 value through a single getResult method, nothing more.
 */
package app.queues;

import em.k_2;

public interface ResultProvider<E> {

    k_2 getResult();
}
