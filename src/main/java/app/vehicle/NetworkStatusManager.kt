/*
 * Tracks whether any internet-capable network is up and publishes CONNECTED or DISCONNECTED both
 * as the status property and on a shared flow that replays one value. The constructor emits
 * DISCONNECTED first and then registers a connectivity callback. Its available and lost events
 * update a set of active networks and recompute the status from whether that set is empty.
 */
package app.vehicle

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.velveria.carista.util.Log
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.HashSet

class NetworkStatusManager(context: Context) {

    var status: Status = Status.DISCONNECTED
        private set
    /**
     * Holds the networks currently reported as available; status is CONNECTED while the set holds
     * at least one.
     */
    private val activeNetworks = HashSet<Network>()

    /**
     * The flow replays the latest status to new collectors. With replay 1 and DROP_OLDEST, tryEmit
     * never suspends and replaces the older value.
     */
    val statusFlow: MutableSharedFlow<Status> =
        MutableSharedFlow(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val requestBuilder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                activeNetworks.add(network)
                Log.d("NetworkStatus: Network available: $network")
                updateStatus()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                activeNetworks.remove(network)
                Log.d("NetworkStatus: Network lost $network")
                updateStatus()
            }

            private fun updateStatus() {
                val newStatus =
                    if (activeNetworks.isEmpty())
                        Status.DISCONNECTED
                    else Status.CONNECTED
                status = newStatus
                statusFlow.tryEmit(newStatus)
            }
        }
        // Publish the initial state before any callback arrives
        status = Status.DISCONNECTED
        // Emitted before registration, so collectors get a value even if no network ever becomes
        // available.
        statusFlow.tryEmit(status)
        connectivityManager.registerNetworkCallback(requestBuilder.build(), connectivityCallback)
    }

    enum class Status {
        CONNECTED, DISCONNECTED
    }
}
