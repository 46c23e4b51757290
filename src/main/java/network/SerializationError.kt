/*
 * An ApiError with a throwable and a message, a separate type from GenericError.
 */
package network

data class SerializationError(
    override val exception: Throwable,
    override val humanReadableMessage: String
) : ApiError()
