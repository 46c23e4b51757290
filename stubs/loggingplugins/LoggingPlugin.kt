// Stands in for Ktor's ContentNegotiation plugin (its config block registers the JSON converter) under the
// holder name the auth SDK's client setup uses.
package loggingplugins

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

object LoggingPlugin {
    val plugin = ContentNegotiation
}
