// Stand-in for Compose foundation's LazyListState under the name R8 gave it here (app.dispatch.Repository),
// as the Java callers (FlowSource, FeedPageCollector) read it: snapshot() = layoutInfo, whose fields
// total = totalItemsCount and items = visibleItemsInfo, each item an app.dispatch.ListItem with
// position = index. Forwards to androidx.compose.foundation.lazy.LazyListState (which implements it).
package app.dispatch

interface Repository {
    fun snapshot(): RepositorySnapshot {
        val info = (this as androidx.compose.foundation.lazy.LazyListState).layoutInfo
        return RepositorySnapshot(info.totalItemsCount, info.visibleItemsInfo.map { ListItem(it.index, it.key) })
    }
}

/** LazyListLayoutInfo as read from Java: total = totalItemsCount, items = visibleItemsInfo. */
class RepositorySnapshot(@JvmField val total: Int, @JvmField val items: List<ListItem>)

/** LazyListItemInfo as read from Java: position = index. */
class ListItem(@JvmField val position: Int, @JvmField val key: Any)
