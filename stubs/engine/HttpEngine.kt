// Stands in for Ktor's OkHttp engine factory and its config as the auth SDK's client setup (ServiceProvider)
// uses them in inlined form: the OkHttp builder block and the number of threads requests run on.
package engine

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

class EngineConfig {
    var clientBlock: (OkHttpClient.Builder) -> Any? = {}
    var threadsCount: Int = 4
}

object HttpEngine {
    /** The OkHttp client the engines' clients are derived from. */
    val shared: OkHttpClient by lazy { OkHttpClient() }

    operator fun invoke(engineConfig: EngineConfig): OkHttpEngine =
        OkHttpEngine(
            OkHttpConfig().apply {
                dispatcher = Dispatchers.IO.limitedParallelism(engineConfig.threadsCount)
                config { engineConfig.clientBlock(this) }
            },
        )
}
