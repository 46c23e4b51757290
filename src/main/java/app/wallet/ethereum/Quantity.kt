package app.wallet.ethereum

import kotlinx.serialization.Serializable

/**
 * An Ethereum "Quantity" that will be sent over JSON-RPC.
 *
 * @param hexString A hex string representing an hex-encoded quantity, usually 0x-prefixed.
 */
@Serializable(with = QuantitySerializer::class)
public class Quantity(public val hexString: String) {
  public companion object
  /**
   * The integer representation of this [Quantity]. Returns null if over the internal representable limits of Integer.MAX and Integer.MIN
   */
  public fun toInteger(): Int? = if (hexString.startsWith("0x")) {
      // An uppercase "0X" prefix is not stripped, so such a string falls into the other branch and
      // returns null.
      hexString.substring(2).toIntOrNull(16)
    } else {
      // Negative values such as "-1" parse here because toIntOrNull accepts a sign character.
      hexString.toIntOrNull(16)
    }
}
