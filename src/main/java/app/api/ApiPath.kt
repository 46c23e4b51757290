package app.api

/**
 * Path template of an API route object, relative to the API base URL; "{name}" is filled from the
 * route's property of that name. It is Ktor Resources' route annotation, which href reads.
 */
typealias ApiPath = io.ktor.resources.Resource
