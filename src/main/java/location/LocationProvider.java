/*
 * Contract for a location source that exposes its last known Location, tracks subscribers through
 * Subscribable, and can be started and stopped.
 */
package location;

import android.location.Location;

import ke.Subscribable;

import ym.n_2;

import dn.d_2;

public interface LocationProvider extends Subscribable {

    Location getLastLocation();

    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object sub);

    @Override
    void unsubscribe(Object sub);

    Object start(d_2<? super Boolean> continuation);

    Object stop(d_2<? super n_2> continuation);
}
