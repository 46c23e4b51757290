// Stands in for the Parse interceptor of Ktor's defaultTransformers: a raw ByteReadChannel body is
// turned into the requested Unit, ByteArray, ByteReadChannel, Source or HttpStatusCode.
package M7

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.HttpStatusCode
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.toByteArray
import kotlin.coroutines.Continuation
import kotlinx.io.Source

class p_2(
    val client: HttpClient,
    completion: Continuation<*>?,
) : suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit {
    override suspend fun invoke(context: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer) {
        val info = container.expectedType
        val body = container.response as? ByteReadChannel ?: return
        val response = context.context.response
        // There is no Int case here. Ktor's Parse step reads the body text as an Int when Int is
        // asked for; this stub gives null and leaves the body unparsed.
        val result: Any? = when (info.type) {
            Unit::class -> {
                body.cancel()
                Unit
            }
            ByteArray::class -> body.toByteArray()
            ByteReadChannel::class -> body
            Source::class -> body.readRemaining()
            HttpStatusCode::class -> {
                body.cancel()
                response.status
            }
            else -> null
        }
        if (result != null) {
            context.proceedWith(HttpResponseContainer(info, result))
        }
    }
}
