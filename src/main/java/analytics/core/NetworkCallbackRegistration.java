/*
 * Task that registers the owning NetworkMonitor's callback with Android's ConnectivityManager,
 * using a request built with no added filters. It takes the system service from the shared
 * AnalyticsCore context.
 */
package analytics.core;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class NetworkCallbackRegistration extends Task2 {
    public final NetworkMonitor owner;

    public NetworkCallbackRegistration(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectivityManager connectivityService = (ConnectivityManager) AnalyticsCore.context.getSystemService("connectivity");
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        // The callback is created only once and stored on the owner, so a later run reuses the
        // same callback object.
        if (this.owner.networkCallback == null) {
            this.owner.networkCallback = new NetworkCallback(this.owner);
        }
        connectivityService.registerNetworkCallback(networkRequest, this.owner.networkCallback);
    }
}
