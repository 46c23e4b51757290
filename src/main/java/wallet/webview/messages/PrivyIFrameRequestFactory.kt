/*
 * Builds a PrivyIFrameRequestSerializer that uses the given serializer for the request's data
 * element.
 */
package wallet.webview.messages

import kotlinx.serialization.KSerializer

class PrivyIFrameRequestFactory {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<PrivyIFrameRequest<*>>
    {
        return PrivyIFrameRequestSerializer(typeSerial0)
    }
}
