/*
 * Holds a typed-data payload. The domain and message are free-form JSON objects, types maps each
 * type name to its ordered field list, and primaryType names the main type.
 */
package app.wallet.ethereum

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

@Serializable(with = EthereumTypedDataV4Serializer::class)
public data class EthereumTypedDataV4(
    public val domain: JsonObject,
    public val types: Map<String, List<@Serializable(with = DomainTypeSerializer::class)
    DomainType>>,
    public val message: JsonObject,
    public val primaryType: String,
) {
  public companion object {
    /**
     * Slots follow the serializer's element order. Only index 1 (types) is filled, and
     * EthereumTypedDataV4Serializer reads that slot with !!.
     */
    @JvmField
    public val childSerializers:
        Array<KSerializer<*>?> =
      arrayOf(null,
          MapSerializer(String.serializer(),
        ListSerializer(DomainTypeSerializer)),
          null, null)

  }
}
