// Stand-in for Scarlet's com.tinder.scarlet.WebSocket (Tinder Scarlet 0.1.x, not served here):
// only the connection events the relay client observes.
package com.tinder.scarlet

interface WebSocket {
    sealed class Event {
        data class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : Event()
        data class OnMessageReceived(val message: String) : Event()
        data class OnConnectionClosing(val shutdownReason: ShutdownReason) : Event()
        data class OnConnectionClosed(val shutdownReason: ShutdownReason) : Event()
        data class OnConnectionFailed(val throwable: Throwable) : Event()
    }
}

data class ShutdownReason(val code: Int, val reason: String)
