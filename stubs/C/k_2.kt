// Stand-in for Compose foundation's LazyListScope under the name R8 gave it here (C.k_2), with the
// static `k` = LazyListScope.item$default(scope, key, content, $default) as written, `l` = items.
package C

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.Composer

interface k_2 : LazyListScope {
    companion object {
        @JvmStatic
        fun k(scope: LazyListScope, key: Any?, content: (LazyItemScope, Composer, Int) -> Any?, default: Int) =
            scope.item(key, content, default)
    }

    /** Compiled `items(count, key, contentType, itemContent)` as ListScreenLambda calls it (`scope.l(...)`). */
    fun l(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: (LazyItemScope, Int, Composer, Int) -> Any?) =
        items(count, key, contentType, itemContent)

    // LazyListIntervalContent's interval members as app/dispatch/LazyListItemProvider reads them:
    // c = intervals (MutableIntervalList: field b = size, b(index) = get), i() = getIntervals(),
    // j(index) = getKey (the interval's key for the local index, else the index itself).
    val c: IntervalList
        get() = IntervalList((this as androidx.compose.foundation.lazy.LazyListIntervalContent).intervals)

    fun i(): IntervalList = c

    fun j(index: Int): Any {
        val interval = c.b(index)
        // Keyless items get the bare index; Compose wraps it in its own default key type.
        return interval.c.key?.invoke(index - interval.a) ?: index
    }

    class IntervalList(private val intervals: List<androidx.compose.foundation.lazy.LazyListIntervalContent.Interval>) {
        @JvmField
        val b: Int = intervals.sumOf { it.count }

        /**
         * Negative indexes get the first interval here; Compose throws for them.
         */
        fun b(index: Int): Interval {
            var start = 0
            for (interval in intervals) {
                if (index < start + interval.count) return Interval(start, interval.count, Item(interval))
                start += interval.count
            }
            throw IndexOutOfBoundsException("Index $index, size $b")
        }
    }

    /** IntervalList.Interval: a = startIndex, b = size, c = value. */
    class Interval(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Item)

    /** LazyListInterval: key, b() = type, item(scope, localIndex, composer) runs the item content. */
    class Item(private val interval: androidx.compose.foundation.lazy.LazyListIntervalContent.Interval) {
        val key: ((Int) -> Any)? get() = interval.key

        fun b(): (Int) -> Any? = interval.contentType

        fun item(scope: Any?, localIndex: Int, composer: androidx.compose.runtime.Composer) = interval.content(composer, localIndex)
    }
}
