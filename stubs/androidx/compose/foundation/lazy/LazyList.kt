// Stand-in for Jetpack Compose foundation's lazy lists (androidx.compose.foundation.lazy:
// LazyListScope, LazyItemScope, LazyListState with its layoutInfo, LazyColumn, LazyRow, items/itemsIndexed). The DSL
// collects the intervals; the list then emits one layout node ("LazyColumn"/"LazyRow") and runs the
// content of every item in it (no windowing), each item in a group keyed by its key (or index).
// Item content comes either as a source-level lambda (LazyItemScope.() -> Unit ...) or as a
// compiled-form block taking the composer ((LazyItemScope, Composer, Int) -> Any? ...); both are
// accepted. The compiled callers' `item$default` is LazyListScope.item(scope, key, content, $default).
@file:JvmName("LazyDslKt")

package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout

interface LazyItemScope {
    /**
     * All four return the modifier unchanged; the real ones size or animate the item.
     */
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = this
    fun Modifier.fillParentMaxHeight(fraction: Float = 1f): Modifier = this
    fun Modifier.fillParentMaxSize(fraction: Float = 1f): Modifier = this
    fun Modifier.animateItem(): Modifier = this
}

internal object LazyItemScopeImpl : LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    )

    /** The compiled form: content takes (scope, composer, $changed). */
    fun item(key: Any? = null, contentType: Any? = null, content: (LazyItemScope, Composer, Int) -> Any?)

    /** The compiled form: itemContent takes (scope, index, composer, $changed). */
    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: (LazyItemScope, Int, Composer, Int) -> Any?,
    )

    /**
     * Added as a plain item; the header never sticks.
     */
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) =
        item(key, contentType, content)

    companion object {
        /** Compiled default-args `item$default` as written: (scope, key, content, $default). */
        @JvmStatic
        fun item(scope: LazyListScope, key: Any?, content: (LazyItemScope, Composer, Int) -> Any?, default: Int) =
            scope.item(if ((default and 1) != 0) null else key, null, content)
    }
}

/** Compiled default-args `item$default` as written, called as an extension: (key, content, $default). */
fun LazyListScope.item(key: Any?, content: (LazyItemScope, Composer, Int) -> Any?, default: Int) =
    LazyListScope.item(this, key, content, default)

/** The intervals a list's DSL added. */
class LazyListIntervalContent : LazyListScope, C.k_2 {
    class Interval(
        val count: Int,
        val key: ((Int) -> Any)?,
        val contentType: (Int) -> Any?,
        val content: (Composer, Int) -> Unit,
    )

    val intervals = ArrayList<Interval>()

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        intervals.add(Interval(1, key?.let { k -> { _: Int -> k } }, { contentType }) { _, _ -> LazyItemScopeImpl.content() })
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        intervals.add(Interval(count, key, contentType) { _, index -> LazyItemScopeImpl.itemContent(index) })
    }

    override fun item(key: Any?, contentType: Any?, content: (LazyItemScope, Composer, Int) -> Any?) {
        intervals.add(Interval(1, key?.let { k -> { _: Int -> k } }, { contentType }) { composer, _ -> content(LazyItemScopeImpl, composer, 6) })
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: (LazyItemScope, Int, Composer, Int) -> Any?) {
        intervals.add(Interval(count, key, contentType) { composer, index -> itemContent(LazyItemScopeImpl, index, composer, 6) })
    }

    val itemCount: Int get() = intervals.sumOf { it.count }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(
    count = items.size,
    key = if (key != null) { index: Int -> key(items[index]) } else null,
    contentType = { index: Int -> contentType(items[index]) },
) { index: Int -> itemContent(items[index]) }

inline fun <T> LazyListScope.items(
    items: Array<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.toList(), key, contentType, itemContent)

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(
    count = items.size,
    key = if (key != null) { index: Int -> key(index, items[index]) } else null,
    contentType = { index -> contentType(index, items[index]) },
) { index -> itemContent(index, items[index]) }

class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) : app.dispatch.Repository {
    private val index = mutableIntStateOf(firstVisibleItemIndex)
    private val layout = mutableStateOf<LazyListLayoutInfo>(LazyListLayoutInfoImpl(emptyList(), 0))

    /** What the last composition of the list laid out: every item, since every item is composed. */
    val layoutInfo: LazyListLayoutInfo get() = layout.value

    internal fun updateLayout(keys: List<Any>) {
        val info = LazyListLayoutInfoImpl(keys.mapIndexed { i, key -> LazyListItemInfoImpl(i, key) }, keys.size)
        if (layout.value != info) layout.value = info
    }
    private val offset = mutableIntStateOf(firstVisibleItemScrollOffset)

    val firstVisibleItemIndex: Int get() = index.intValue
    val firstVisibleItemScrollOffset: Int get() = offset.intValue
    /**
     * Always false here; the real state derives both from scrolling and layout.
     */
    val isScrollInProgress: Boolean get() = false
    val canScrollForward: Boolean get() = false
    val canScrollBackward: Boolean get() = index.intValue > 0 || offset.intValue > 0

    /**
     * Clamps a negative index to 0 and only stores index and offset; nothing is laid out or
     * scrolled.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        this.index.intValue = index.coerceAtLeast(0)
        this.offset.intValue = scrollOffset
    }

    /**
     * Jumps like scrollToItem; no animation.
     */
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = scrollToItem(index, scrollOffset)

    /**
     * pinnedItems under the name R8 gave it (r): items kept composed while out of view. This list
     * composes every item, so nothing is pinned and the list stays empty.
     */
    @JvmField
    val r: MutableList<Any> = ArrayList()

    companion object
}

/**
 * Plain remember: unlike the real rememberSaveable, the position is lost when the activity is
 * recreated.
 */
@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

data class LazyListMeasurePolicy(val vertical: Boolean) : MeasurePolicy

/** Runs every item of [content] inside one layout node (the list). */
internal fun composeLazyList(composer: Composer, vertical: Boolean, modifier: Modifier, content: LazyListScope.() -> Unit, state: LazyListState? = null) {
    val intervals = LazyListIntervalContent().apply(content)
    val keys = ArrayList<Any>()
    emitLayout(composer, LazyListMeasurePolicy(vertical), modifier) {
        var index = 0
        for (interval in intervals.intervals) {
            for (i in 0 until interval.count) {
                // Duplicate keys pass unchecked; real lazy lists throw for a key already used.
                val key: Any = interval.key?.invoke(i) ?: index
                composer.startMovableGroup(-1015, key)
                interval.content(composer, i)
                composer.endMovableGroup()
                keys.add(key)
                index++
            }
        }
    }
    state?.updateLayout(keys)
}

/** The list's layout as its state reports it (LazyListLayoutInfo: totalItemsCount, visibleItemsInfo). */
interface LazyListLayoutInfo {
    val visibleItemsInfo: List<LazyListItemInfo>
    val totalItemsCount: Int
}

/** One laid-out item (LazyListItemInfo: index, key). */
interface LazyListItemInfo {
    val index: Int
    val key: Any
}

internal data class LazyListLayoutInfoImpl(override val visibleItemsInfo: List<LazyListItemInfo>, override val totalItemsCount: Int) : LazyListLayoutInfo

internal data class LazyListItemInfoImpl(override val index: Int, override val key: Any) : LazyListItemInfo

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValuesImpl(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // contentPadding, reverseLayout, arrangement, alignment, flingBehavior and userScrollEnabled
    // are ignored.
    composeLazyList(currentComposer, true, modifier, content, state)
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValuesImpl(),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // Same ignored arguments as LazyColumn.
    composeLazyList(currentComposer, false, modifier, content, state)
}
