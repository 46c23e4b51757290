// Stand-in for Compose foundation's NearestRangeKeyIndexMap under the name R8 gave it here (Bb.A_2):
// the keys of the items in a range of indexes, built as A_2(range, content). `b` = the first index of
// the range, `c` = the keys from there on, c(key) = getIndex (-1 when the key is not in the range).
package Bb

class A_2(range: IntRange, content: C.k_2) {
    @JvmField
    val b: Int

    @JvmField
    val c: Array<Any?>

    private val indexes = HashMap<Any, Int>()

    init {
        val last = minOf(range.last, content.i().b - 1)
        b = range.first
        c = arrayOfNulls(maxOf(last - b + 1, 0))
        for (index in b..last) {
            val key = content.j(index)
            c[index - b] = key
            indexes[key] = index
        }
    }

    fun c(key: Any): Int = indexes[key] ?: -1
}
