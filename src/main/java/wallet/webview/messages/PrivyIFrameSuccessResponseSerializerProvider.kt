/*
 * Builds the serializer for the WalletResponse sealed hierarchy from a list of subclasses and a
 * parallel list of their serializers. SealedClassSerializer pairs the two arrays by position, so
 * adding a response type means putting its class and its serializer at the same index in both.
 * When decoding, the subtype is picked by matching the incoming type name against each
 * serializer's descriptor serial name. A new instance is built on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import app.wallet.request.DescriptorInitializer

internal object PrivyIFrameSuccessResponseSerializerProvider {
    fun serializer(): KSerializer<WalletResponse> {
        // The class and serializer arrays must have equal length, and two serializers sharing a
        // serial name make construction fail. The last array becomes the class annotations of the
        // sealed descriptor.
        return SealedClassSerializer(
            "io.privy.wallet.webview.PrivyIFrameSuccessResponse",
            WalletResponse::class,
            arrayOf(
                ClearMfaResponse::class,
                ConnectWalletResponse::class,
                CreateAdditionalWalletResponse::class,
                CreateEthereumWalletResponse::class,
                CreateSolanaWalletResponse::class,
                DelegateWalletsResponse::class,
                IFrameReadyResponse::class,
                RecoverWalletResponse::class,
                SetMfaTokenResponse::class,
                UserSignerSignResponse::class,
                WalletRpcResponse2::class
            ),
            arrayOf<KSerializer<out WalletResponse>>(
                ClearMfaSerializer,
                ConnectWalletSerializer,
                CreateAdditionalWalletResponseSerializer,
                CreateEthereumWalletResponseSerializer,
                CreateSolanaWalletResponseSerializer,
                DelegateWalletsResponseSerializer,
                IFrameReadyResponseSerializer,
                RecoverWalletRequestSerializer,
                SetMfaTokenRequestSerializer,
                UserSignerSignRequestSerializer,
                WalletRpcRequestSerializer(PolymorphicSerializer(Any::class))
            ),
            arrayOf(DescriptorInitializer(2)),
        )
    }
}
