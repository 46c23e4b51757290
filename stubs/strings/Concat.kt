// Stand-in for an R8 outline of string concatenation under the invented holder strings.Concat
// (ThemeAndCounterContent.java: of(count, suffix)): not Compose, written plainly.
package strings

object Concat {
    @JvmStatic
    fun of(value: Int, suffix: String): String = value.toString() + suffix
}
