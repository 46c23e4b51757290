// Stands in for Ktor's ContentNegotiation plugin under the holder name the auth SDK's client setup uses.
package contentplugins

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

object JsonPlugin {
    val plugin = ContentNegotiation
}
