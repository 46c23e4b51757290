// Stands in for Tink's HmacParameters.HashType under the name R8 gave it here (A5.l_2): the hash of
// an HMAC key, b..f = SHA1, SHA224, SHA256, SHA384, SHA512.
package A5

class l_2 private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val b = l_2("SHA1")
        @JvmField val c = l_2("SHA224")
        @JvmField val d = l_2("SHA256")
        @JvmField val e = l_2("SHA384")
        @JvmField val f = l_2("SHA512")
    }
}
