// Stand-in for an R8-merged facade (F0.o_2): z = the composite-key-hash write Compose inlines
// after a node is created (remember the hash, set it on the node); c = compose-ui's internal throw;
// g/o/p/v = R8 outlines of string concatenation (not Compose), written plainly.
package F0

import androidx.compose.runtime.Composer

object o_2 {
    @JvmStatic
    fun <T> z(rememberedHash: Int, composer: Composer, hash: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(rememberedHash)
        composer.apply(hash, setter)
    }

    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun g(value: Int, suffix: String): String = value.toString() + suffix

    @JvmStatic
    fun o(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun p(a: Any?, b: Any?, c: Any?): String = a.toString() + b + c

    /** The start of a data class's toString: prefix, the first value, then the next field's label (callers append the rest). */
    @JvmStatic
    fun v(value: Any?, prefix: String, nextLabel: String): StringBuilder = StringBuilder(prefix).append(value).append(nextLabel)
}
