// Stands in for OkHttp's okhttp3.internal.platform.android.SocketAdapter in the form the copied
// adapters in app/tls implement it (configureTls in place of configureTlsExtensions).
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {
    fun isSupported(): Boolean

    fun matchesSocket(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    )
}
