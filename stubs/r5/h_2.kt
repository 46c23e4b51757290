// Stands in for the Variant of Tink's AES-GCM / AES-EAX parameters under the name R8 gave it here
// (r5.h_2): a..c = TINK, CRUNCHY, NO_PREFIX.
package r5

class h_2 private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val a = h_2("TINK")
        @JvmField val b = h_2("CRUNCHY")
        @JvmField val c = h_2("NO_PREFIX")
    }
}
