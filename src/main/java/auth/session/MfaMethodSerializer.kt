/*
 * Builds the polymorphic serializer for the sealed MfaMethod family. Each subclass is picked by
 * the serial name of its serializer's descriptor, such as "sms" or "unknown".
 */
package auth.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object MfaMethodSerializer {
    /**
     * The subclasses and subclassSerializers arrays pair up by position. A new method needs an
     * entry in both arrays at the same index.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<MfaMethod> = SealedClassSerializer(
        serialName = "io.privy.auth.session.MfaMethodResponse",
        baseClass = MfaMethod::class,
        subclasses = arrayOf(
            PasskeyMfaMethod::class,
            SmsMfaMethod::class,
            TotpMfaMethod::class,
            UnknownMfaMethod::class
        ),
        subclassSerializers = arrayOf(
            PasskeyMfaMethodSerializer,
            SmsMfaMethodSerializer,
            TotpMfaMethodSerializer,
            UnknownMfaMethodSerializer
        )
    )
}
