/*
 * Holds a fixed Location together with the GPS-enabled and limit-ad-tracking flags, which stay
 * writable after construction.
 */
package analytics.core;

import android.location.Location;

public final class LocationSnapshot {
   public boolean gpsEnabled;
   public final Location location;
   public boolean limitAdTracking;

   public LocationSnapshot(boolean limitAdTracking, boolean gpsEnabled, Location location) {
      this.limitAdTracking = limitAdTracking;
      this.gpsEnabled = gpsEnabled;
      this.location = location;
   }
}
