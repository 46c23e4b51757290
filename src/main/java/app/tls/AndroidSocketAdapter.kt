/*
 * Connects the platform's own TLS sockets to the SocketAdapter contract through SSLSockets and the
 * SSLSocket ALPN accessors available from Android 10 (API Q). isSupported gates on that level, and
 * matchesSocket asks the platform whether it handles a given socket. configureTls writes the ALPN
 * list, and getSelectedProtocol reads back the negotiated protocol.
 */
package app.tls

import okhttp3.Protocol
import android.net.ssl.SSLSockets
import android.os.Build
import compat.SocketHelper
import okhttp3.internal.platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    override fun isSupported() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        try {
            val protocol = socket.applicationProtocol
            // Null and an empty string both mean nothing was negotiated, so callers only ever see
            // null for that case.
            return if (protocol == null || protocol == "") {
                null
            } else {
                protocol
            }
        } catch (e: UnsupportedOperationException) {
            // The application protocol API was not available on this platform.
            return null
        }
    }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            // An IllegalArgumentException from enabling TLS or applying ALPN is rethrown as
            // IOException, so connection code handles it like any other I/O failure.
            SocketHelper.enableTls(socket)

            // The ALPN list reaches the socket only when the edited parameters are assigned back
            // on the next line.
            val sslParameters = socket.sslParameters.apply {
                applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            }
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
