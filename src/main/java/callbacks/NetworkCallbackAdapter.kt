package callbacks

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import connectivity.NetworkMonitor
import network.NetworkStatus

/**
 * Reports the default network's changes to [monitor]: a validated network is connected, a lost one
 * disconnected.
 */
class NetworkCallbackAdapter(val kind: Int, private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Only a validated network counts as connected; one that is up but not yet validated
        // reports Disconnected.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            monitor.update(NetworkStatus.Connected)
        } else {
            monitor.update(NetworkStatus.Disconnected)
        }
    }

    /**
     * Losing the default network always reports Disconnected.
     */
    override fun onLost(network: Network) {
        monitor.update(NetworkStatus.Disconnected)
    }
}
