/*
 * Wraps an X509TrustManager with the platform's X509TrustManagerExtensions to check a server chain
 * against a hostname. It returns the chain the platform verified. Equality and hashing use the
 * wrapped trust manager's identity, so two adapters around the same instance are equal whatever
 * extensions they hold.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerAdapter(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : Lazy() {
    override fun equals(other: Any?): Boolean =
        other is TrustManagerAdapter &&
            other.trustManager === trustManager

    override fun hashCode(): Int =
        System.identityHashCode(trustManager)

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
        hostname: String,
        chain: List<X509Certificate>,
    ): List<X509Certificate> {
        return try {
            // The auth type passed is fixed, and the chain the extensions return becomes the
            // result.
            extensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            // A CertificateException is rethrown as SSLPeerUnverifiedException with the original
            // as its cause, so callers handle one exception type for an untrusted peer.
            SSLPeerUnverifiedException(e.message).apply {
                initCause(e)
            }.let { throw it }
        }
    }
}
