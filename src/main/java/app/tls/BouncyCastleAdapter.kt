/*
 * Connects Bouncy Castle's JSSE sockets to SocketAdapter, working only through BCSSLSocket.
 * Availability is probed once, when the companion initialises, by looking up the provider class.
 * The adapter reports unsupported when that class cannot be found.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleAdapter : SocketAdapter {
    companion object {
        private val available: Boolean =
            try {
                // Passing false for initialisation only checks that the class can be found, using
                // the loader that loaded Lazy.
                Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, Lazy::class.java.classLoader)
                true
            } catch (_: ClassNotFoundException) {
                false
            }
    }

    override fun matchesSocket(socket: SSLSocket) = socket is BCSSLSocket

    override fun isSupported() = available

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Precondition: the socket must be a BCSSLSocket; this method does not check
        // matchesSocket, and another socket type throws ClassCastException.
        val bcSocket = socket as BCSSLSocket
        val protocol = bcSocket.getApplicationProtocol()
        return if (protocol == null || protocol == "") {
            null
        } else {
            protocol
        }
    }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // A socket that does not match is left untouched, and no error is raised.
        if (matchesSocket(socket)) {
            val bcSocket = socket as BCSSLSocket
            // The parameters are read, edited and written back, so settings other than the
            // application protocols are kept.
            val parameters = bcSocket.getParameters()
            parameters.setApplicationProtocols(Platform.alpnProtocolNames(protocols).toTypedArray())
            bcSocket.setParameters(parameters)
        }
    }
}
