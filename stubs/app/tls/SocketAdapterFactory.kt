// Stands in for OkHttp's DeferredSocketAdapter.Factory, returning the app/tls SocketAdapter: it
// recognises a socket class and creates the adapter for it.
package app.tls

import javax.net.ssl.SSLSocket

interface SocketAdapterFactory {
    fun matchesSocket(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): SocketAdapter
}
