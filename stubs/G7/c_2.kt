// Stands in for two R8-merged Ktor client pipeline interceptors: kind 1 is defaultTransformers'
// Render step (String, ByteArray, ByteReadChannel and InputStream bodies become OutgoingContent,
// with Accept defaulting to */*), kind 2 the SaveBody plugin's receive step (the response body is
// saved so it can be read more than once, unless the request asked to skip that).

@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package G7

import io.ktor.client.call.save
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.io.InputStream
import kotlin.coroutines.Continuation

class c_2(
    val arity: Int,
    val kind: Int,
    completion: Continuation<*>?,
) : suspend (PipelineContext<*, *>, Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(context: PipelineContext<*, *>, subject: Any) {
        when (kind) {
            1 -> {
                val pipeline = context as PipelineContext<Any, HttpRequestBuilder>
                val request = pipeline.context
                if (request.headers[HttpHeaders.Accept] == null) {
                    request.headers.append(HttpHeaders.Accept, "*/*")
                }
                val contentType = request.contentType()
                val content: OutgoingContent? = when (subject) {
                    is String -> TextContent(subject, contentType ?: ContentType.Text.Plain)
                    is ByteArray -> ByteArrayContent(subject, contentType)
                    is ByteReadChannel -> object : OutgoingContent.ReadChannelContent() {
                        override val contentType: ContentType? = contentType
                        override fun readFrom(): ByteReadChannel = subject
                    }
                    is InputStream -> object : OutgoingContent.ReadChannelContent() {
                        override val contentType: ContentType? = contentType
                        override fun readFrom(): ByteReadChannel = subject.toByteReadChannel()
                    }
                    is OutgoingContent -> subject
                    else -> null
                }
                // With no Content-Type, byte and channel bodies stay unconverted here; Ktor
                // defaults them to application/octet-stream and converts them.
                if (content?.contentType != null) {
                    request.headers.remove(HttpHeaders.ContentType)
                    pipeline.proceedWith(content)
                }
            }
            else -> {
                val pipeline = context as PipelineContext<HttpResponse, Unit>
                val response = subject as HttpResponse
                if (response.call.attributes.contains(SKIP_SAVE_BODY)) {
                    return
                }
                pipeline.proceedWith(response.call.save().response)
            }
        }
    }

    private companion object {
        // Ktor's own key for HttpRequestBuilder.skipSavingBody(); keys match by name and type.
        val SKIP_SAVE_BODY = AttributeKey<Unit>("SkipSaveBody")
    }
}
