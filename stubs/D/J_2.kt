// Stand-in for Compose foundation's LazyLayoutPinnableItemKt facade under the name R8 gave it here
// (D.J_2): b = LazyLayoutPinnableItem(key, index, pinnedItemList, content, composer, $changed). The
// stand-in's lists compose every item, so no item needs pinning to stay composed: the content runs
// as it is, with its own $changed bits (the fourth parameter's).
package D

import androidx.compose.runtime.Composer

object J_2 {
    @JvmStatic
    fun b(key: Any?, index: Int, pinnedItemList: Any?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        content(composer, (changed shr 9) and 0xe)
    }
}
