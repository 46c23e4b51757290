// Stands in for Ktor's Logging plugin under the holder name the auth SDK's client setup uses.
package loggingplugins

import io.ktor.client.plugins.logging.Logging

object LoggingPlugin {
    val plugin = Logging
}
