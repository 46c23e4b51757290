/*
 * Holds the app configuration read from JSON, with embedded_wallet_config as its one required
 * field; AppConfigSerializer builds it through the bit-mask constructor.
 */
package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * 应用程序配置。
 *
 */
@Serializable(with = AppConfigSerializer::class)
data class AppConfig(

    /**
     * 嵌入钱包的配置
     */
    @SerialName("embedded_wallet_config")
    val embeddedWalletConfig: EmbeddedWalletConfig
) {
    /**
     * Bit 0 set means the field was decoded; with bitMask 0 the check throws before the non-null
     * assertion runs.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(bitMask: Int, embeddedWalletConfig: EmbeddedWalletConfig?) : this(
        kotlin.run {
            // 必填字段缺失时抛出异常
            if (1 != (bitMask and 1)) {
                throwMissingFieldException(bitMask, 1, AppConfigSerializer.descriptor)
            }
            embeddedWalletConfig!!
        }
    )

    internal companion object
}
