// Stands in for the BodyProgress plugin's after-render handler (Ktor): when the request carries an
// upload progress listener, the rendered body is wrapped so that the listener sees bytes sent.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package M7

import io.ktor.client.content.ObservableContent
import io.ktor.client.content.ProgressListener
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import kotlin.coroutines.Continuation

class c_2(
    val arity: Int,
    completion: Continuation<*>?,
) : suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent? {
    override suspend fun invoke(request: HttpRequestBuilder, content: OutgoingContent): OutgoingContent? {
        val listener = request.attributes.getOrNull(UploadProgressListenerAttributeKey) ?: return null
        return ObservableContent(content, request.executionContext, listener)
    }

    private companion object {
        // Ktor's own key, set by HttpRequestBuilder.onUpload; keys match by name and type.
        val UploadProgressListenerAttributeKey = AttributeKey<ProgressListener>("UploadProgressListenerAttributeKey")
    }
}
