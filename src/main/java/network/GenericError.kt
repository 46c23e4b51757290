/*
 * An ApiError carrying any Throwable together with a human-readable message.
 */
package network

data class GenericError(
    override val exception: Throwable,
    override val humanReadableMessage: String
) : ApiError()
