/*
 * Writes and reads a wallet linked account as a structure named "wallet" with eleven elements, all
 * required as keys and all except address nullable as values. Serialization writes every element
 * in index order. Deserialization accepts them in any order, tracks each index in an eleven-bit
 * mask, and throws a missing-field exception unless all eleven bits are set before building the
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WalletAccountSerializer : KSerializer<WalletAccount> {
    /**
     * Every element is marked non-optional, so each of the eleven keys must be present even when
     * its value is null. Nullability comes from each element's nullable descriptor, not from
     * isOptional.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("wallet") {
        element("id", String.serializer().nullable.descriptor, isOptional = false)
        element("address", String.serializer().descriptor, isOptional = false)
        element("chain_id", String.serializer().nullable.descriptor, isOptional = false)
        element("chain_type", String.serializer().nullable.descriptor, isOptional = false)
        element("wallet_client_type", String.serializer().nullable.descriptor, isOptional = false)
        element("connector_type", String.serializer().nullable.descriptor, isOptional = false)
        element("recovery_method", String.serializer().nullable.descriptor, isOptional = false)
        // The key wallet_index feeds the hdWalletIndex property. It is the only element whose key
        // is not the snake-case form of its property name.
        element("wallet_index", Int.serializer().nullable.descriptor, isOptional = false)
        element("first_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
        element("latest_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
        element("imported", Boolean.serializer().nullable.descriptor, isOptional = false)
    }

    /**
     * Writes all eleven elements in index order. A null property is passed to the nullable
     * serializer rather than skipped by this code.
     */
    override fun serialize(encoder: Encoder, value: WalletAccount) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.id)
        encodeStringElement(descriptor, 1, value.address)
        encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.chainId)
        encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.chainType)
        encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.walletClientType)
        encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.connectorType)
        encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.recoveryMethod)
        encodeNullableSerializableElement(descriptor, 7, Int.serializer().nullable, value.hdWalletIndex)
        encodeNullableSerializableElement(descriptor, 8, Int.serializer().nullable, value.firstVerifiedAt)
        encodeNullableSerializableElement(descriptor, 9, Int.serializer().nullable, value.latestVerifiedAt)
        encodeNullableSerializableElement(descriptor, 10, Boolean.serializer().nullable, value.imported)
    }

    override fun deserialize(decoder: Decoder): WalletAccount = decoder.decodeStructure(descriptor) {
        // Every local starts as null. For the nullable fields, null is also the result when the
        // key carries a null value; address instead relies on the mask check below.
        var id: String? = null
        var address: String? = null
        var chainId: String? = null
        var chainType: String? = null
        var walletClientType: String? = null
        var connectorType: String? = null
        var recoveryMethod: String? = null
        var walletIndex: Int? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null
        var imported: Boolean? = null
        // One bit per element read; all eleven elements are required
        var seen = 0

        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                // Each nullable element passes its current value as the previous value. A repeated
                // key is decoded again, and the later assignment wins.
                0 -> id = decodeNullableSerializableElement(descriptor, index,  String.serializer().nullable, id)
                // Address is the only element read with the non-null string decoder; the other ten
                // use nullable serializers.
                1 -> address = decodeStringElement(descriptor, index)
                2 -> chainId = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, chainId)
                3 -> chainType = decodeNullableSerializableElement(descriptor, index,  String.serializer().nullable, chainType)
                4 -> walletClientType = decodeNullableSerializableElement(descriptor, index,  String.serializer().nullable, walletClientType)
                5 -> connectorType = decodeNullableSerializableElement(descriptor, index,  String.serializer().nullable, connectorType)
                6 -> recoveryMethod = decodeNullableSerializableElement(descriptor, index,  String.serializer().nullable, recoveryMethod)
                7 -> walletIndex = decodeNullableSerializableElement(descriptor, index,  Int.serializer().nullable, walletIndex)
                8 -> firstVerifiedAt = decodeNullableSerializableElement(descriptor, index,  Int.serializer().nullable, firstVerifiedAt)
                9 -> latestVerifiedAt = decodeNullableSerializableElement(descriptor, index,  Int.serializer().nullable, latestVerifiedAt)
                10 -> imported = decodeNullableSerializableElement(descriptor, index,  Boolean.serializer().nullable, imported)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Bit i marks element i; DECODE_DONE has already broken out, so only indices 0 to 10
            // land here.
            seen = seen or (1 shl index)
        }
        // 0x7ff sets bits 0 to 10, one per element. Example: if every key except imported is
        // present, seen = 0x3ff, and 0x3ff and 0x7ff = 0x3ff, which differs from 0x7ff. So
        // imported is reported missing, even though its value could have been null.
        if ((seen and 0x7ff) != 0x7ff) throwMissingFieldException(seen, 0x7ff, descriptor)

        // address!! cannot fail here, because bit 1 being set means decodeStringElement returned a
        // non-null string.
        WalletAccount(
            id = id,
            address = address!!,
            chainId = chainId,
            chainType = chainType,
            walletClientType = walletClientType,
            connectorType = connectorType,
            recoveryMethod = recoveryMethod,
            hdWalletIndex = walletIndex,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt,
            imported = imported,
        )
    }
}
