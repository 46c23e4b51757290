/*
 * Builds the polymorphic serializer for LinkedAccount, pairing each subclass with its serializer
 * by array position, so both arrays must keep the same order and length. During decoding, the
 * subclass is chosen by matching the format's class discriminator value against each subclass
 * serializer's descriptor name, such as custom_auth or email, and those names must be distinct.
 * serializer() creates a new instance on every call.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.session

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal object LinkedAccountResponseSerializers {
    fun serializer(): KSerializer<LinkedAccount> {
        return SealedClassSerializer(
            serialName = "io.privy.auth.session.LinkedAccountResponse",
            baseClass = LinkedAccount::class,
            subclasses =
                arrayOf(
                    CustomAuth::class,
                    DiscordOAuthAccount::class,
                    EmailAddressAccount::class,
                    GoogleOAuthAccount::class,
                    PasskeyAccount::class,
                    PhoneNumberAccount::class,
                    TelegramAccount::class,
                    TwitterOAuthAccount::class,
                    UnknownAccount::class,
                    WalletAccount::class,
                ),
            subclassSerializers =
                arrayOf(
                    CustomAuthSerializer,
                    DiscordOAuthSerializer,
                    EmailSerializer,
                    GoogleOAuthSerializer,
                    PasskeyAccountSerializer,
                    PhoneNumberAccountSerializer,
                    TelegramAccountSerializer,
                    TwitterOAuthAccountSerializer,
                    UnknownAccountSerializer,
                    WalletAccountSerializer,
                ),
        )
    }
}
