// Stands in for Ktor's createClientPlugin under the holder name the auth SDK's client setup uses.
package util

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin

object Factories {
    fun <C : Any> createPlugin(name: String, createConfiguration: () -> C, body: ClientPluginBuilder<C>.() -> Unit): ClientPlugin<C> =
        createClientPlugin(name, createConfiguration, body)
}
