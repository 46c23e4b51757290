/*
 * Connects Conscrypt sockets to SocketAdapter through the static Conscrypt helpers. Support is
 * decided once in the companion. The Version class must load, Conscrypt must report itself
 * available, and DependencyProvider.checkVersion must pass.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptAdapter : SocketAdapter {
    companion object {
        private val available =
            try {
                // A missing class ends in either catch below as false, rather than escaping from
                // the companion's initialisation.
                Class.forName("org.conscrypt.Conscrypt\$Version", false, DependencyProvider::class.java.classLoader)
                Conscrypt.isAvailable() && DependencyProvider.checkVersion()
            } catch (e: NoClassDefFoundError) {
                false
            } catch (e: ClassNotFoundException) {
                false
            }
    }

    override fun matchesSocket(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun isSupported() = available

    /**
     * For a socket Conscrypt does not own, this returns null rather than failing.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (matchesSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (matchesSocket(socket)) {
            // Session tickets are enabled together with the ALPN list, and only on Conscrypt
            // sockets; other sockets pass through unchanged.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }
}
