/*
 * Wraps a SocketAdapterFactory and creates the concrete adapter lazily, on the first socket the
 * factory accepts. That adapter then serves every later call, whichever socket is passed.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/** Selects and delegates to the proper SocketAdapter. */
class DelegatingSocketAdapter(
    private val matcher: SocketAdapterFactory,
) : SocketAdapter {
    /**
     * Once set, this is never replaced, and later sockets use it even if the factory would not
     * match them.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean =
        matcher.matchesSocket(socket)

    /**
     * Always true, because support is decided per socket through the factory instead.
     */
    override fun isSupported(): Boolean = true

    /**
     * Returns null while no delegate exists and this socket is not one the factory accepts.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        selectDelegate(socket)?.getSelectedProtocol(socket)

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        selectDelegate(socket)?.configureTls(socket, hostname, protocols)
    }

    /**
     * Synchronized so that threads racing on the first socket create only one delegate.
     */
    @Synchronized
    private fun selectDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && matcher.matchesSocket(socket)) {
            delegate = matcher.create(socket)
        }
        return delegate
    }
}
