// Stands in for Ktor's io.ktor.http.CodecsKt private members under the name R8 gave the facade
// here (Y7.b_2), as encodeURLQueryComponent's per-byte step uses them: a = URL_ALPHABET (ASCII
// letters and digits), c = URL_PROTOCOL_PART (the URL delimiters and marks left as they are),
// h(byte) = percentEncode ("%" and two upper-case hex digits).
package Y7

object b_2 {
    @JvmField
    val a: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    @JvmField
    val c: List<Byte> = ":/?#[]@!$&'()*,;=-._~+".map { it.code.toByte() }

    @JvmStatic
    fun h(byte: Byte): String {
        val code = byte.toInt() and 0xff
        return "%" + hexDigit(code shr 4) + hexDigit(code and 0xf)
    }

    private fun hexDigit(digit: Int): Char = if (digit < 10) '0' + digit else 'A' + (digit - 10)
}
