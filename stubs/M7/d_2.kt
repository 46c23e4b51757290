// Stands in for the BodyProgress plugin's after-receive handler (Ktor): when the request carries a
// download progress listener, the response body is observed so that the listener sees bytes read.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package M7

import io.ktor.client.content.ProgressListener
import io.ktor.client.plugins.withObservableDownload
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import kotlin.coroutines.Continuation

class d_2(
    val arity: Int,
    completion: Continuation<*>?,
) : suspend (HttpResponse) -> HttpResponse? {
    override suspend fun invoke(response: HttpResponse): HttpResponse? {
        val listener = response.call.request.attributes.getOrNull(DownloadProgressListenerAttributeKey) ?: return null
        return response.withObservableDownload(listener)
    }

    private companion object {
        // Ktor's own key, set by HttpRequestBuilder.onDownload; keys match by name and type.
        val DownloadProgressListenerAttributeKey = AttributeKey<ProgressListener>("DownloadProgressListenerAttributeKey")
    }
}
