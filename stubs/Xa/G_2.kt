// Stand-in for kotlin-reflect's TypeAttributes under the name R8 gave it (Xa.G_2); X is the empty set.
package Xa

class G_2(val attributes: List<Any?>) {
    companion object {
        @JvmField
        val X = G_2(emptyList())
    }
}
