// Stands in for HttpCallValidator's setup-request handler (Ktor): a request that does not say
// whether it expects success takes the plugin's expectSuccess.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package M7

import io.ktor.client.plugins.ExpectSuccessAttributeKey
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation

class y_2(
    val expectSuccess: Boolean,
    completion: Continuation<*>?,
) : suspend (HttpRequestBuilder) -> Unit {
    override suspend fun invoke(request: HttpRequestBuilder) {
        request.attributes.computeIfAbsent(ExpectSuccessAttributeKey) { expectSuccess }
    }
}
