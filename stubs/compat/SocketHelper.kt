// Stands in for the R8-outlined call in OkHttp's Android10SocketAdapter that turns on TLS session
// tickets for a socket (android.net.ssl.SSLSockets, API 29).
package compat

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

object SocketHelper {
    @JvmStatic
    fun enableTls(socket: SSLSocket) {
        // Unlike OkHttp, no isSupportedSocket check; SSLSockets throws IllegalArgumentException
        // for unsupported sockets.
        SSLSockets.setUseSessionTickets(socket, true)
    }
}
