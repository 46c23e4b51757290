@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** The embedded wallet part of the app config: the wallet [mode]. */
@Serializable(with = EmbeddedWalletConfigSerializer::class)
data class EmbeddedWalletConfig(val mode: WalletMode) {
    /** Used by the deserializer: bit 0 of [bitMask] tells whether mode was decoded. */
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask: Int, mode: WalletMode?) : this(
        kotlin.run {
            // Bit 0 clear means mode was absent. throwMissingFieldException fires before mode!!
            // can throw.
            if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, EmbeddedWalletConfigSerializer.descriptor)
            mode!!
        }
    )

    companion object {
        // Positional: entry 0 must stay the serializer of mode, element 0.
        val childSerializers: Array<KSerializer<*>> = arrayOf(WalletMode.serializer())
    }
}

/** Reads the app config (the embedded wallet mode among it). */
interface AppConfigRepository {
    suspend fun fetchConfig(): Result<AppConfig>
}
