// Stands in for Ktor's ktor-client-resources get/post (not served here): sends a request to the
// path that the resource's @Resource pattern names, with {name} parts filled from the resource's
// properties and the other properties as query parameters; the client's default URL gives the base.
package io.ktor.client.plugins.resources

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPathPart
import io.ktor.http.takeFrom
import io.ktor.resources.Resource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

suspend inline fun <reified T : Any> HttpClient.get(resource: T, noinline builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse =
    requestResource(HttpMethod.Get, serializer<T>(), resource, builder)

suspend inline fun <reified T : Any> HttpClient.post(resource: T, noinline builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse =
    requestResource(HttpMethod.Post, serializer<T>(), resource, builder)

suspend fun <T : Any> HttpClient.requestResource(
    method: HttpMethod,
    serializer: KSerializer<T>,
    resource: T,
    builder: HttpRequestBuilder.() -> Unit,
): HttpResponse {
    val pattern = serializer.descriptor.annotations.filterIsInstance<Resource>().firstOrNull()?.path
        ?: throw IllegalArgumentException("${serializer.descriptor.serialName} has no @Resource path.")
    val values = Json.encodeToJsonElement(serializer, resource).jsonObject
        .filterValues { it != JsonNull }
        .mapValues { (it.value as JsonPrimitive).content }
    val used = mutableSetOf<String>()
    val path = Regex("\\{([^}?]+)\\??}").replace(pattern) { match ->
        val name = match.groupValues[1]
        used += name
        values[name]?.encodeURLPathPart() ?: ""
    }.trimStart('/')
    return request {
        this.method = method
        url.takeFrom(path)
        values.filterKeys { it !in used }.forEach { (name, value) -> parameter(name, value) }
        builder()
    }
}
