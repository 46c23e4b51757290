package app.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialInfo

/**
 * Path template of an API route object, relative to the API base URL; "{name}" is filled from the
 * route's property of that name.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialInfo
@Target(AnnotationTarget.CLASS)
annotation class ApiPath(val path: String)
