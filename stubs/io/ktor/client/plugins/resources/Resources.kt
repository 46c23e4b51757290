// Stands in for Ktor's ktor-client-resources get/post (not served here): sends a request to the
// URL that ktor-resources' href builds from the resource (its @Resource path with the {name} parts
// filled, the other properties as query parameters); the client's default URL gives the base.
package io.ktor.client.plugins.resources

import io.ktor.client.HttpClient
import io.ktor.client.plugins.pluginOrNull
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.resources.href
import io.ktor.resources.serialization.ResourcesFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

suspend inline fun <reified T : Any> HttpClient.get(resource: T, builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse =
    requestResource(HttpMethod.Get, serializer<T>(), resource, builder)

suspend inline fun <reified T : Any> HttpClient.post(resource: T, builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse =
    requestResource(HttpMethod.Post, serializer<T>(), resource, builder)

suspend inline fun <T : Any> HttpClient.requestResource(
    method: HttpMethod,
    serializer: KSerializer<T>,
    resource: T,
    builder: HttpRequestBuilder.() -> Unit,
): HttpResponse = request {
    this.method = method
    // With no Resources plugin installed, this uses a default format, where ktor-client-resources
    // throws IllegalStateException.
    href(pluginOrNull(Resources)?.resourcesFormat ?: ResourcesFormat(), serializer, resource, url)
    builder()
}
