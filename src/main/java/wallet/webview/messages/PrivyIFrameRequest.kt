package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Any is the declared type of data, so T does not constrain it. The real type comes from the
 * serializer passed to the factory.
 */
@Serializable(PrivyIFrameRequestSerializer::class)
data class PrivyIFrameRequest<T>(
    val id: String,
    val event: RequestType,
    val data: Any?,
) {
    companion object {
        val Companion = PrivyIFrameRequestFactory()

        // Serializers of the properties by index; only the event has a fixed one
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, RequestType.serializer(), null)
    }
}
