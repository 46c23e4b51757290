// Stands in for the hex codec of the bundled sign SDK: decode takes text with or without "0x",
// encode writes lowercase hex without a prefix.
package hex

object HexCodec {
    @JvmStatic
    fun decode(text: String): ByteArray {
        val hex = if (text.startsWith("0x") || text.startsWith("0X")) text.substring(2) else text
        require(hex.length % 2 == 0) { "Hex text of odd length" }
        return ByteArray(hex.length / 2) { i ->
            ((Character.digit(hex[2 * i], 16) shl 4) or Character.digit(hex[2 * i + 1], 16)).also {
                require(it >= 0) { "Invalid hex text" }
            }.toByte()
        }
    }

    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val digits = "0123456789abcdef"
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(digits[(b.toInt() shr 4) and 15]).append(digits[b.toInt() and 15])
        }
        return sb.toString()
    }
}
