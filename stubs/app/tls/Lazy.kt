// Stands in for OkHttp's okhttp3.internal.tls.CertificateChainCleaner as the copied
// TrustManagerAdapter extends it (hostname first, X509 chain); FileSupport and BouncyCastleAdapter
// also use this class.
package app.tls

import java.security.cert.X509Certificate

abstract class Lazy {
    abstract fun clean(
        hostname: String,
        chain: List<X509Certificate>,
    ): List<X509Certificate>
}
