// Stands in for ktor-client-resources' client plugin `Resources` (that artifact is not served here;
// ktor-resources, which it wraps, is): installed in an HttpClient, it holds the
// io.ktor.resources.Resources whose format href uses to turn a route object into a URL.
package io.ktor.client.plugins.resources

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object Resources : HttpClientPlugin<Resources.Configuration, io.ktor.resources.Resources> {
    override val key: AttributeKey<io.ktor.resources.Resources> = AttributeKey("Resources")

    class Configuration {
        var serializersModule: SerializersModule = EmptySerializersModule()
    }

    override fun prepare(block: Configuration.() -> Unit): io.ktor.resources.Resources {
        val config = Configuration().apply(block)
        return io.ktor.resources.Resources(io.ktor.resources.Resources.Configuration().apply { serializersModule = config.serializersModule })
    }

    override fun install(plugin: io.ktor.resources.Resources, scope: HttpClient) {
    }
}
