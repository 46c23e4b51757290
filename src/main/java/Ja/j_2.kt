package Ja

/**
 * The app's list key lambdas under the name R8 gave their merged class (Ja.j_2), by kind. Kinds 19
 * and 20 (the league's ranked and unranked rows): the key of the row at an index is keyOf applied
 * to that item.
 */
class j_2(private val kind: Int, private val keyOf: Function1<*, *>, private val items: List<*>) : (Int) -> Any {
    /**
     * kind is not read, so every kind keys rows by keyOf. An index past the end of items throws
     * IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (keyOf as (Any?) -> Any).invoke(items[index])
}
