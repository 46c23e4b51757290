// Stands in for the Ktor client plugins the auth SDK's client setup (ServiceProvider) names through holders.
package clientplugins

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.util.logging.KtorSimpleLogger

object TimeoutPlugin {
    val plugin = HttpTimeout
}

object DefaultRequestPlugin {
    val plugin = DefaultRequest
}

object DefaultRequestLogging {
    val logger = KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest")
}
