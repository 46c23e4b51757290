package network

/**
 * Environment the SDK talks to. The base URL is a setting: the system property
 * "auth.baseUrl" (or [baseUrlOverride]) points runs and tests at a server on this machine.
 */
sealed class Config(val name: String) {
    object Staging : Config("staging")
    object Production : Config("production")

    val url: String
        get() {
            // The override wins, then the system property, then the local default; both
            // environments share this base and it is read anew on each access.
            val base = baseUrlOverride ?: System.getProperty("auth.baseUrl") ?: "http://127.0.0.1:8790/api/v1/"
            // A trailing slash is added so relative paths resolve under it: ".../api/v1" becomes
            // ".../api/v1/".
            return if (base.endsWith("/")) base else "$base/"
        }

    companion object {
        @JvmStatic
        @Volatile
        var baseUrlOverride: String? = null
    }
}

/**
 * Connectivity as the SDK sees it.
 */
enum class NetworkStatus { Unknown, Connected, Disconnected }
