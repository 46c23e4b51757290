// Stands in for Ktor's io.ktor.resources.Resource (ktor-resources is not served here): the path
// pattern of a typed request class, read from its serial descriptor.
package io.ktor.resources

import kotlinx.serialization.SerialInfo

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@SerialInfo
@Target(AnnotationTarget.CLASS)
annotation class Resource(val path: String)
