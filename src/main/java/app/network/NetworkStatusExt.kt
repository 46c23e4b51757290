package app.network

import network.NetworkStatus

/** Only a known loss of network counts; an undetermined status lets requests go ahead. */
fun NetworkStatus.isDisconnected(): Boolean = this == NetworkStatus.Disconnected
