package wallet.webview.messages

import kotlinx.serialization.KSerializer

/** Serializer holders named by the companions of ClearMfaResponse, ConnectWalletResponse and RecoverWalletResponseData. */
internal class ClearMfaResponseCompanion {
    /**
     * Returns the hand-written serializer for its type. The two holders below follow the same
     * pattern.
     */
    fun serializer(): KSerializer<ClearMfaResponse> = ClearMfaSerializer
}

internal class ConnectWalletResponseSerializerCompanion {
    fun serializer(): KSerializer<ConnectWalletResponse> = ConnectWalletSerializer
}

class RecoverWalletResponseDataCompanion {
    fun serializer(): KSerializer<RecoverWalletResponseData> = RecoverWalletResponseDataSerializer
}
