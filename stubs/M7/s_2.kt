// Stands in for the Parse interceptor of Ktor's platformResponseDefaultTransformers (JVM): a raw
// ByteReadChannel body asked for as an InputStream is handed over as one.
package M7

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

class s_2(
    val arity: Int,
    completion: Continuation<*>?,
) : suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit {
    override suspend fun invoke(context: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer) {
        val info = container.expectedType
        val body = container.response as? ByteReadChannel ?: return
        if (info.type == InputStream::class) {
            // Closing this stream does not complete the response here, unlike Ktor, whose wrapper
            // completes it on close.
            val stream = body.toInputStream(context.context.coroutineContext[Job])
            context.proceedWith(HttpResponseContainer(info, stream))
        }
    }
}
