package shared

/** The network status the session trackers share, under the name the DI providers use. */
typealias SharedState = connectivity.NetworkMonitor
