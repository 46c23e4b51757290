/*
 * Models the user response as an id, its linked accounts and its MFA methods. Its companion keeps
 * the element serializers that the hand-written user response serializer looks up by index. Both
 * lists decode polymorphically, so each entry's subclass comes from its serial name.
 */
package auth.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * mfaMethods defaults to an empty list. The serializer relies on this both to omit the key when
 * writing and to fill the field when the key is absent.
 */
@Serializable(with = PrivyUserResponseSerializer::class)
data class PrivyUserResponse(
    val id: String,
    @SerialName("linked_accounts")
    val linkedAccounts: List<LinkedAccount>,
    @SerialName("mfa_methods")
    val mfaMethods: List<MfaMethod> = emptyList()
) {
    companion object {
        /**
         * Slots line up with the descriptor's element indices. Slot 0 is null because id is
         * written directly as a string, slot 1 serves linked_accounts and slot 2 serves
         * mfa_methods. Reordering would break the index lookups, casts and !! in the serializer.
         */
        @OptIn(InternalSerializationApi::class)
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            null, // id
            ListSerializer(
                SealedClassSerializer(
                    serialName = "io.privy.auth.session.LinkedAccountResponse",
                    baseClass = LinkedAccount::class,
                    subclasses = arrayOf(
                        CustomAuth::class,
                        DiscordOAuthAccount::class,
                        EmailAddressAccount::class,
                        GoogleOAuthAccount::class,
                        PasskeyAccount::class,
                        PhoneNumberAccount::class,
                        TelegramAccount::class,
                        TwitterOAuthAccount::class,
                        UnknownAccount::class,
                        WalletAccount::class
                    ),
                    subclassSerializers = arrayOf(
                        CustomAuthSerializer,
                        DiscordOAuthSerializer,
                        EmailSerializer,
                        GoogleOAuthSerializer,
                        PasskeyAccountSerializer,
                        PhoneNumberAccountSerializer,
                        TelegramAccountSerializer,
                        TwitterOAuthAccountSerializer,
                        UnknownAccountSerializer,
                        WalletAccountSerializer
                    )
                )
            ),
            ListSerializer(MfaMethodSerializer.serializer())
        )
    }
}
