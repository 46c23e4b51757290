package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** The typed request for the configuration of the app [appId]. */
@Serializable(with = AppConfigResourceSerializer::class)
class AppConfigResource(val appId: String) {
    /** Used by the deserializer: bit 0 of [bitMask] tells whether appId was decoded. */
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask: Int, appId: String?) : this(
        kotlin.run {
            // Bit 0 clear means appId was absent. This throws the missing-field error before the
            // !! can run.
            if (1 != (bitMask and 1)) throwMissingFieldException(bitMask, 1, AppConfigResourceSerializer.descriptor)
            appId!!
        }
    )
}
