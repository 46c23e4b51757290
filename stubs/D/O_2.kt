// Stand-in for Compose foundation's LazyLayoutItemProvider under the name R8 gave it here (D.O_2),
// its members as the code's LazyListItemProvider implements them: a() = itemCount, b(index) = getKey,
// c(index) = getContentType, d(index, key, composer, $changed) = Item, e(key) = getIndex.
package D

interface O_2 {
    fun a(): Int

    fun b(index: Int): Any

    fun c(index: Int): Any?

    fun d(index: Int, key: Any?, composer: a0.r_2, changed: Int)

    fun e(key: Any): Int
}
