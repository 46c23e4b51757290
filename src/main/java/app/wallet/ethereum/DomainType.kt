/*
 * Holds one field entry, a name paired with a type string, both required.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = DomainTypeSerializer::class)
public data class DomainType(
    public val name: String,
    public val type: String,
) {
  public companion object
}
