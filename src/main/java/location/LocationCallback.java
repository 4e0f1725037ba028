/*
 * Callback interface through which a listener receives each new Location reading.
 */
package location;

import android.location.Location;

public interface LocationCallback {

    void onLocationChanged(Location location);
}
