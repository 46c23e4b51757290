// Stands in for Ktor's Resources plugin (typed routes, installed with an empty config block) under the
// holder name the auth SDK's client setup uses.
package contentplugins

import io.ktor.client.plugins.resources.Resources

object JsonPlugin {
    val plugin = Resources
}
