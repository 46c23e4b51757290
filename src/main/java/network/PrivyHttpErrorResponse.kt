/*
 * The serializable error body, with required code and error strings; the JSON key "data" decodes
 * into transferErrorData and is null when absent.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.network.PrivyHttpErrorResponse")
data class PrivyHttpErrorResponse(
    val code: String,
    val error: String,
    @SerialName("data")
    val transferErrorData: TransferErrorData? = null
)
