package connectivity

import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkStatus

/** Holds the device's network status, seeded and updated by the SDK's start. */
class NetworkMonitor {
    /**
     * Unknown until the first update; a StateFlow skips an update equal to the current status.
     */
    var state: MutableStateFlow<NetworkStatus> = MutableStateFlow(NetworkStatus.Unknown)

    fun update(status: NetworkStatus) {
        state.value = status
    }

    fun currentState(): NetworkStatus = state.value
}
