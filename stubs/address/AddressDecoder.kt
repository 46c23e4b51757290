// Stands in for the Base58 decoder the bundled sign SDK reads SS58 addresses with: it returns the
// address bytes (network prefix, public key, checksum).
package address

import java.math.BigInteger

object AddressDecoder {
    private const val ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"

    @JvmStatic
    fun decode(address: String): ByteArray {
        var value = BigInteger.ZERO
        val base = BigInteger.valueOf(58)
        for (c in address) {
            val digit = ALPHABET.indexOf(c)
            require(digit >= 0) { "Invalid Base58 character '$c'" }
            value = value.multiply(base).add(BigInteger.valueOf(digit.toLong()))
        }
        // Each leading '1' stands for a zero byte; BigInteger's sign byte is dropped.
        val raw = value.toByteArray()
        val body = when {
            value.signum() == 0 -> ByteArray(0)
            raw[0] == 0.toByte() -> raw.copyOfRange(1, raw.size)
            else -> raw
        }
        return ByteArray(address.takeWhile { it == '1' }.length) + body
    }
}
