// Stands in for OkHttp's ConscryptPlatform version check as ConscryptAdapter calls it: the linked
// Conscrypt must be at least 2.1.0.
package app.tls

import org.conscrypt.Conscrypt

object DependencyProvider {
    @JvmStatic
    fun checkVersion(): Boolean {
        val version = Conscrypt.version() ?: return false
        return when {
            version.major() != 2 -> version.major() > 2
            version.minor() != 1 -> version.minor() > 1
            else -> version.patch() >= 0
        }
    }
}
