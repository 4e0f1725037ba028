package analytics.core;

import android.location.Location;

/**
 * Refreshes the provider's cached location, then notifies its observers with the report flag, the
 * permission flag and that location. A null fresh location keeps the previously cached one, which
 * may itself be null.
 */
public final class LocationUpdateTask extends SafeRunnable {
    public final LocationProvider target;

    public LocationUpdateTask(LocationProvider target) {
        this.target = target;
    }

    @Override
    public final void safeRun() {
        Location lastLocation = this.target.getLastLocation();
        if (lastLocation != null) {
            this.target.lastLocation = lastLocation;
        }
        this.target.notifyObservers(new LogUploadHost(this.target.reportEnabled, this.target.permissionGranted, this.target.lastLocation));
    }
}
