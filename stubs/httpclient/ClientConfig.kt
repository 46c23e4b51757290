// Stands in for Ktor's HttpClientConfig as the auth SDK's client setup (ServiceProvider) uses it in
// inlined form: plugin installs and the engine block, kept on a real HttpClientConfig for the OkHttp engine.
package httpclient

import engine.EngineConfig
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpClientPlugin

class ClientConfig {
    /** The Ktor config the client is made with. */
    val ktorConfig = HttpClientConfig<OkHttpConfig>()

    var expectSuccess: Boolean
        get() = ktorConfig.expectSuccess
        set(value) {
            ktorConfig.expectSuccess = value
        }

    fun <B : Any, P : Any> install(plugin: HttpClientPlugin<B, P>, configure: (B) -> Any?) {
        ktorConfig.install(plugin) { configure(this) }
    }

    /** The engine settings asked for on this config, applied to the engine config before the engine is made. */
    var engineBlock: (EngineConfig) -> Unit = {}
}
