// Stands in for Ktor's io.ktor.util.DelegatingMutableSet as the copied CaseInsensitiveMap uses it,
// with R8-merged converter functions (MappingFunction): a live view of a set whose elements are
// converted on the way out (convertTo) and back on the way in (convert).
package app.attributes

@Suppress("UNCHECKED_CAST")
class DelegatingMutableSet<From, To>(
    private val delegate: MutableSet<From>,
    private val convertTo: (Any?) -> Any?,
    private val convert: (Any?) -> Any?,
) : MutableSet<To> {
    private fun From.out(): To = convertTo(this) as To

    private fun To.into(): From = convert(this) as From

    /**
     * Read from the delegate on every call, unlike Ktor's class, which stores the delegate's size
     * once when it is built.
     */
    override val size: Int
        get() = delegate.size

    override fun add(element: To): Boolean = delegate.add(element.into())

    override fun addAll(elements: Collection<To>): Boolean = delegate.addAll(elements.map { it.into() })

    override fun clear() = delegate.clear()

    override fun remove(element: To): Boolean = delegate.remove(element.into())

    override fun removeAll(elements: Collection<To>): Boolean = delegate.removeAll(elements.map { it.into() }.toSet())

    override fun retainAll(elements: Collection<To>): Boolean = delegate.retainAll(elements.map { it.into() }.toSet())

    override fun contains(element: To): Boolean = delegate.contains(element.into())

    override fun containsAll(elements: Collection<To>): Boolean = elements.all { contains(it) }

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<To> =
        object : MutableIterator<To> {
            val source = delegate.iterator()

            override fun hasNext(): Boolean = source.hasNext()

            override fun next(): To = source.next().out()

            override fun remove() = source.remove()
        }

    override fun hashCode(): Int = delegate.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Set<*>) return false
        val elements = delegate.map { it.out() }
        return elements.size == other.size && other.containsAll(elements)
    }

    override fun toString(): String = delegate.map { it.out() }.toString()
}
