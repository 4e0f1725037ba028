/*
 * A Callable whose call method declares no checked exceptions at all.
 */
package app.queues;

import java.util.concurrent.Callable;

public interface CallableTask<V> extends Callable<V> {

    @Override
    V call();
}
